package functions;

/** Another name of Kotlin's Function0, kept raw so Java lambda classes can return Unit as Object. */
public interface Action extends kotlin.jvm.functions.Function0 {}
