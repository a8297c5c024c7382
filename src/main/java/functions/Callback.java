package functions;

/** Another name of Kotlin's Function1, kept raw so Java lambda classes can return Unit as Object. */
public interface Callback extends kotlin.jvm.functions.Function1 {}
