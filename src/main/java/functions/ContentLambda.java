package functions;

/** Another name of Kotlin's Function3, kept raw so Java lambda classes can return Unit as Object. */
public interface ContentLambda extends kotlin.jvm.functions.Function3 {}
