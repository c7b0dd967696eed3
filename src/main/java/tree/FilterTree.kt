/*
 * Builds a tree whose nodes own their child lists; addBranch attaches only to the root, so the
 * tree has two levels. Reads and changes take the tree's lock, and filterNodes returns a snapshot
 * list, so callers iterate outside the lock.
 */
package tree

/** A node of a [FilterTree]; the root has no parent and level 0. */
class FilterTreeNode<T>(val value: T, val parent: FilterTreeNode<T>?) {
    private val childNodes = ArrayList<FilterTreeNode<T>>()

    val children: List<FilterTreeNode<T>> get() = childNodes
    val isRoot: Boolean get() = parent == null
    val isLeaf: Boolean get() = childNodes.isEmpty()
    /**
     * Computed by walking up the parents on every read, so a node under the root has level 1.
     */
    val level: Int get() = parent?.let { it.level + 1 } ?: 0

    internal fun addChild(value: T): FilterTreeNode<T> = FilterTreeNode(value, this).also { childNodes.add(it) }

    /**
     * Depth-first preorder: a node, then each child's subtree in insertion order.
     */
    internal fun walk(): Sequence<FilterTreeNode<T>> = sequence {
        yield(this@FilterTreeNode)
        childNodes.forEach { yieldAll(it.walk()) }
    }
}

/** A tree of filter values under one root value. */
class FilterTree<T>(rootValue: T) {
    /** Held while the tree is read or changed. */
    val lock = Any()

    val root = FilterTreeNode(rootValue, null)

    /** Adds [values] as children of the root. */
    fun addBranch(values: List<T>) {
        synchronized(lock) {
            values.forEach { root.addChild(it) }
        }
    }

    /** The nodes that pass [predicate], root first, each parent before its children. */
    fun filterNodes(predicate: (FilterTreeNode<T>) -> Boolean): Sequence<FilterTreeNode<T>> =
        synchronized(lock) { root.walk().filter(predicate).toList() }.asSequence()

    /** A tree of the same shape with each value transformed. */
    fun map(transform: (T) -> T): FilterTree<T> {
        // The root value is transformed too, and copy recurses, so every node keeps its level in
        // the new tree.
        val tree = FilterTree(transform(root.value))
        fun copy(from: FilterTreeNode<T>, to: FilterTreeNode<T>) {
            from.children.forEach { copy(it, to.addChild(transform(it.value))) }
        }
        synchronized(lock) { copy(root, tree.root) }
        return tree
    }

    /**
     * Compares value and level pairs in walk order, so the same values in a different order or
     * shape are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is FilterTree<*> && other.root.walk().map { it.value to it.level }.toList() ==
            root.walk().map { it.value to it.level }.toList()

    override fun hashCode(): Int = root.walk().map { it.value }.toList().hashCode()
}
