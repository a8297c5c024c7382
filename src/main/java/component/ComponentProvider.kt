package component

/** Something that holds a generated component, such as MainActivity. */
interface ComponentProvider {
    fun generatedComponent(): Any
}
