package functions;

/** Another name of Kotlin's Function2, over Objects, as Java lambda classes implement it. */
public interface ComposeNodeSetter extends kotlin.jvm.functions.Function2<Object, Object, Object> {}
