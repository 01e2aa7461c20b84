/*
 * Builds a semantics tree on top of the layout tree: each node pairs a LayoutNode with a
 * SemanticsConfiguration, and its children are the nearest descendant layout nodes that pass the
 * has(8) check, optionally joined by fake nodes built from its text or content-description
 * properties. When merging is enabled and the config merges descendants, getChildrenList and
 * getMergedConfig fold in the descendants that do not merge themselves, stopping below nodes that
 * clear semantics. Fake nodes have no children and reach their parent and coordinator through the
 * parent they were created by. Bounds come from that coordinator and fall back to TileBounds.Zero.
 */
package app.semantics

import callbacks.FakeNodeConfigurator
import geometry.TileBounds
import layout.BoundsUtils
import modifier.Node
import node.LayoutNode
import node.NodeAccess
import node.NodeCoordinator
import util.findCoordinator
import util.wrapLayoutNode

internal class SemanticsNode(
    val owner: Node,
    val mergingEnabled: Boolean,
    val layoutNode: LayoutNode,
    val config: SemanticsConfiguration
) {
    val layoutNodeId: Int = layoutNode.id
    /**
     * Only createFakeNode sets this to true.
     */
    var isFake = false
        private set
    /**
     * Set only on fake nodes, and findParentSemanticsNode returns it before it searches any layout
     * ancestors.
     */
    private var parent: SemanticsNode? = null

    /**
     * Merging and clearing are switched off before sem runs, so sem can still turn them on. The id
     * is offset by 1000000000 with a key and by 2000000000 without one; for example, id 42 with a
     * key gives 1000000042.
     */
    fun createFakeNode(key: FakeNodeId?, sem: (SemanticsConfiguration) -> Unit): SemanticsNode {
        val cfg = SemanticsConfiguration().apply {
            isMergingSemanticsOfDescendants = false
            isClearingSemantics = false
            sem(this)
        }
        return SemanticsNode(
            owner = MapListener(sem),
            mergingEnabled = false,
            layoutNode = LayoutNode(this.layoutNodeId + if (key != null) 1000000000 else 2000000000, true),
            config = cfg
        ).apply {
            isFake = true
            parent = this@SemanticsNode
        }
    }

    /**
     * Walks the tree depth first and keeps child order; for A→B→C with C passing has(8) and B not,
     * C is added. Subtrees below an added node are not searched. The wrapper uses this node's
     * mergingEnabled, while the parameter only decides whether deactivated children are kept.
     */
    fun addSemanticsNodes(layoutNode: LayoutNode, result: ArrayList<SemanticsNode>, mergingEnabled: Boolean) {
        val children = layoutNode.childNodes
        val size = children.size
        val items = children.elements

        for (i in 0 until size) {
            val item = items[i] as LayoutNode
            if (item.isAttached && !(!mergingEnabled && item.isDeactivated)) {
                if (item.nodes.has(8)) {
                    result.add(wrapLayoutNode(item, this.mergingEnabled))
                } else {
                    this.addSemanticsNodes(item, result, mergingEnabled)
                }
            }
        }
    }

    /**
     * Fake nodes recurse up until they reach a non-fake ancestor. The result is null when there is
     * no parent or findNode finds nothing.
     */
    fun getCoordinator(): NodeCoordinator? {
        return if (this.isFake) {
            this.findParentSemanticsNode()?.getCoordinator()
        } else {
            val node = findCoordinator(layoutNode) ?: owner
            NodeAccess.findNode(
                node,
                (8).toInt()
            )
        }
    }

    /**
     * Children that merge themselves are added whole, and children that clear semantics are
     * dropped along with their subtrees. All other children are passed through.
     */
    fun collectMergedDescendants(result: MutableList<SemanticsNode>) {
        for (child in getChildrenFiltered(false, false)) {
            if (child.isMergingSemantics()) {
                result.add(child)
            } else if (!child.config.isClearingSemantics) {
                child.collectMergedDescendants(result)
            }
        }
    }

    fun getBoundsInRoot(): TileBounds {
        val coord = this.getCoordinator()
        val attached = coord?.let { if (it.layoutState.isAttached) it else null }
        // Returns Zero when there is no coordinator or it is not attached.
        return attached?.let { BoundsUtils.rootOf(it).boundsInRoot(it, true) } ?: TileBounds.Zero
    }

    fun getBoundsInParent(): TileBounds {
        val coord = this.getCoordinator()
        return coord?.let { if (it.layoutState.isAttached) it else null }
            ?.let(BoundsUtils::boundsInParent) ?: TileBounds.Zero
    }

    /**
     * The first parameter is passed as fakeChild and includeFake as preservesMerging. A merging
     * node ignores both and returns its merged descendants.
     */
    fun getChildrenList(
        includeEmpty: Boolean = !mergingEnabled,
        first: Boolean = false,
        includeFake: Boolean = false
    ): List<SemanticsNode> {
        return when {
            !includeEmpty && this.config.isClearingSemantics -> emptyList()
            this.isMergingSemantics() -> {
                val result = ArrayList<SemanticsNode>()
                this.collectMergedDescendants(result)
                result
            }
            else -> this.getChildrenFiltered(first, includeFake)
        }
    }

    fun getMergedConfig(): SemanticsConfiguration {
        val config = this.config
        // A non-merging node returns its own config instance. Otherwise its own props are copied
        // first, so that key.merge sees them as the existing value when descendants are folded in.
        return if (!this.isMergingSemantics()) config else SemanticsConfiguration().apply {
            isMergingSemanticsOfDescendants = config.isMergingSemanticsOfDescendants
            isClearingSemantics = config.isClearingSemantics
            props.putAll(config.props)
            this@SemanticsNode.mergeConfigInto(this)
        }
    }

    fun findParentSemanticsNode(): SemanticsNode? {
        val fakeParent = this.parent
        if (fakeParent != null) return fakeParent

        var parent: LayoutNode? = null
        // With merging enabled, the first ancestor accepted by MergingBoundary wins; if none
        // exists, the plain has(8) search below runs.
        if (this.mergingEnabled) {
            parent = this.layoutNode.parent
            while (parent != null && !MergingBoundary(parent)) parent = parent.parent
        }

        if (parent == null) {
            // nearest ancestor that carries a semantics node
            parent = this.layoutNode.parent
            while (parent != null && !parent.nodes.has(8)) parent = parent.parent
        }

        // Each call creates a new wrapper.
        return parent?.let { wrapLayoutNode(it, this.mergingEnabled) }
    }

    private fun isMergingSemantics(): Boolean {
        return this.mergingEnabled && this.config.isMergingSemanticsOfDescendants
    }

    /**
     * True only for a non-fake node without children (a clearing node counts, since includeEmpty
     * is false) whose layout ancestors all have no config, or a config that does not merge
     * descendants.
     */
    fun isUnmergedLeaf(): Boolean {
        if (!this.isFake && this.getChildrenList(false, true).isEmpty()) {
            var current = this.layoutNode.parent
            while (current != null) {
                val merging = current.semanticsConfigOrNull()?.isMergingSemanticsOfDescendants ?: false
                if (merging) return false
                current = current.parent
            }
            return true
        }
        return false
    }

    /**
     * Pre-order over non-merging children: a child's props are merged before its own descendants'
     * props. A null result from merge keeps the existing value. A clearing child still contributes
     * its own props, because only the recursive call checks its flag.
     */
    private fun mergeConfigInto(config: SemanticsConfiguration) {
        if (!this.config.isClearingSemantics) {
            for (child in getChildrenFiltered(false, false)) {
                if (!child.isMergingSemantics()) {
                    for ((key, value) in child.config.props.entries) {
                        config.props.let {
                            @Suppress("UNCHECKED_CAST")
                            val merged = key.merge(it[key], value)
                            if (merged != null) it[key] = merged
                        }
                    }
                    child.mergeConfigInto(config)
                }
            }
        }
    }

    fun getChildrenFiltered(fakeChild: Boolean, preservesMerging: Boolean): List<SemanticsNode> {
        // Returns nothing for fake nodes, so tree walks stop at them.
        if (this.isFake) return emptyList()

        val result = ArrayList<SemanticsNode>()
        // preservesMerging = true keeps deactivated children.
        this.addSemanticsNodes(this.layoutNode, result, preservesMerging)

        if (fakeChild) {
            val config = this.config
            val value = config.props[FakeNodeRegistry.text] as FakeNodeId?
            if (value != null && config.isMergingSemanticsOfDescendants && result.isNotEmpty()) {
                result.add(this.createFakeNode(value, FakeNodeConfigurator(5, value)))
            }
            val descriptionKey = FakeNodeRegistry.contentDescription
            if (config.props.containsKey(descriptionKey) && result.isNotEmpty() && config.isMergingSemanticsOfDescendants) {
                @Suppress("UNCHECKED_CAST")
                val nodeText = (config.props[descriptionKey] as List<String>?)?.firstOrNull()
                if (nodeText != null) {
                    result.add(0, this.createFakeNode(null, LabelConfigurator(nodeText, 0)))
                }
            }
        }
        return result
    }
}
