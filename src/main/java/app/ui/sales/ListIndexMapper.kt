package app.ui.sales

// Every variant maps an index to the transformed list element in the same way.
class ListIndexMapper(val transform: (Any?) -> Any?, val items: List<Any?>, val variant: Int) : Function1<Int, Any?> {
  /**
   * The index must lie within items, and variant is never read.
   */
  override fun invoke(index: Int): Any? = transform(items[index])
}
