/*
 * Keeps a tree of layout nodes that is mirrored into a flex layout tree and, through NativeBridge,
 * into native view children. attach, detach and createFlexNode each recurse over flexChildren(),
 * and createFlexNode may run only once until detach resets flexCreated. Non-render containers are
 * flattened by the renderChildren property, so every native child is indexed within its nearest
 * ancestor that owns a render view. Children added with addChild before createFlexNode are picked
 * up by it, while attachSubView inserts a late child into the flex tree and, when possible, into
 * the native view.
 */
package ui.flex

import jalderel.pager.NativeBridge
import app.card.ApplyCardData
import app.errors.reportRuntimeError
import app.ext.getPager
import app.flexbox.Frame
import app.nodes.flexChildren
import app.pager.PagerImpl

abstract class FlexContainer : LayoutNode() {

    /**
     * Set by createFlexNode and cleared by detach; attachSubView does nothing while it is false,
     * and createFlexNode throws while it is true.
     */
    var flexCreated = false
    /**
     * True only while super.renderChildren() runs; attachSubView skips the native insertion for a
     * render ancestor whose flag is still set.
     */
    public var rendering = false
    /**
     * Logical children in insertion order; loops below iterate toList() copies so callbacks may
     * add or remove children.
     */
    val children: ArrayList<LayoutNode> = arrayListOf()

    final override fun detach() {
        super.detach()

        flexCreated = false
        flexChildren().forEach {
            it.detach()
        }
    }

    final override fun attach() {
        super.attach()

        flexChildren().forEach {
            it.attach()
        }
    }

    /**
     * Frame from the previous setFrame; it stays zero until the first call, which suppresses child
     * frame updates on the first layout.
     */
    var lastFrame: Frame = Frame(0f, 0f, 0f, 0f)

    public open val container: FlexContainer
        get() {
            return this
        }

    /**
     * Flattens nested non-render containers, e.g. children [A(render), B(container with
     * [C(render), D(container with [E(render)])])] give [A, C, E]; a non-render child that is not
     * a FlexContainer is dropped.
     */
    public val renderChildren: ArrayList<LayoutNode>
        get() {
            val newChildren = arrayListOf<LayoutNode>()
            children.toList().forEach { child ->
                if (child.isRenderView()) {
                    newChildren.add(child)
                } else if (child is FlexContainer) {
                    newChildren.addAll(child.renderChildren)
                }
            }
            return newChildren
        }

    fun forEachChild(cb: (LayoutNode) -> Unit) {
        children.toList().forEach {
            cb.invoke(it)
        }
    }

    /**
     * Index -1 makes the three-argument addChild append.
     */
    open fun addChild(child: LayoutNode, init: (LayoutNode) -> Unit) {
        return addChild(child, init, -1)
    }

    override fun createFlexNode() {
        super.createFlexNode()

        if (flexCreated) {
            throw RuntimeException("error: duplicate createFlexNode")
        }
        flexCreated = true

        // Child flex nodes are inserted at 0, 1, 2… so the flex order matches flexChildren().
        var flexIndex = 0
        flexChildren().forEach { child ->
            child.createFlexNode()
            flexNode.addChild(child.flexNode, flexIndex)
            flexIndex++
        }
    }

    /**
     * After the super call, each flattened render child is rendered and, if a holder exists,
     * reported natively with its node id and its position among the render children.
     */
    final override fun renderChildren() {
        rendering = true
        super.renderChildren()

        var index = 0
        rendering = false
        val children = this.renderChildren

        children.forEach { child ->
            child.renderChildren()

            val holder = holder
            if (holder != null) {

                val instanceId = holder.holder as String
                NativeBridge.callNativeWithDefaults(
                    3,
                    instanceId,
                    holder.number,
                    child.nodeId,
                    index,
                )
                index++
            }
        }
    }

    override fun clearChildren() {
        super.clearChildren()

        // Iterates a copy because children shrinks inside the loop; each removed child is cleared
        // recursively and has parentId reset to 0.
        val oldChildren = children.toList()
        oldChildren.forEach { child ->
            children.remove(child)
            child.clearChildren()
            child.parentId = 0
        }
    }

    override fun setFrame(frame: Frame) {
        super.setFrame(frame)

        // Only a non-render container with a non-zero previous frame pushes each flattened render
        // descendant's current flex frame through updateFrame.
        if (!isRenderView() && !lastFrame.isZero) {
            renderChildren.forEach {
                it.updateFrame(it.flexNode.frame)
            }
        }
        lastFrame = frame
    }

    /**
     * Copies pagerId to the child (an empty id is only reported), appends when index is negative,
     * and then runs prepare, setup, init and finishSetup in that order.
     */
    open fun addChild(child: LayoutNode, init: (LayoutNode) -> Unit, index: Int) {
        val nodeOfPagerId = this.pagerId
        child.pagerId = nodeOfPagerId
        if (nodeOfPagerId.isEmpty()) {
            reportRuntimeError("pager id is empty")
        }
        if (index < 0) {
            children.add(child)
        } else {
            children.add(index, child)
        }
        child.parentId = this.nodeId

        child.prepare()
        child.setup()
        init(child)
        child.finishSetup()
    }

    fun attachSubView(subView: LayoutNode, index: Int) {
        if (!flexCreated) {
            return
        }

        // Walk up to the nearest ancestor that has its own render view
        var node: FlexContainer? = this
        do {
            if (node == null) {
                break
            }
            if (node.isRenderView()) {
                break
            }
            val p = node.getParent()
            node = p
        } while (true)

        // The native index is the position of each view in the render ancestor's flattened list,
        // so subView must already be in children or the lookup throws.
        if (node != null && node.rendering == false) {

            val holder = node.holder
            if (holder != null) {
                val childViews = arrayListOf<LayoutNode>()
                if (subView.isRenderView()) {
                    childViews.add(subView)
                } else if (subView is FlexContainer) {
                    childViews.addAll(subView.renderChildren)
                }

                val children = node.renderChildren
                childViews.forEach {
                    val renderIndex = children.indexOf(it)
                    if (renderIndex >= 0) {
                        it.renderChildren()

                        val instanceId = holder.holder as String
                        NativeBridge.callNativeWithDefaults(
                            3,
                            instanceId,
                            holder.number,
                            it.nodeId,
                            renderIndex,
                        )
                    } else {
                        throw RuntimeException("renderChildren.indexOf(it) not found")
                    }
                }
            }
        }

        // The flex node is created and inserted even when no native insertion happened; markDirty
        // asks for a new layout.
        subView.createFlexNode()
        val flexChild = subView.flexNode
        val currentFlexNode = this.flexNode
        currentFlexNode.addChild(flexChild, index)
        currentFlexNode.markDirty()
    }

    /**
     * True in debug mode; otherwise it skips ScrollNode ancestors, and returns true for an
     * ApplyCardData ancestor, non-empty or non-default layout state, or any event handlers or
     * event children.
     */
    fun needsRender(): Boolean {
        if ((getPager() as PagerImpl).isDebug.value) {
            return true
        }

        var parent = getParent()
        while (parent != null && parent is ScrollNode) {
            parent = parent.getParent()
        }

        val state = layoutState()
        if (parent is ApplyCardData || state.attributes.isNotEmpty() || !state.isDefault) {
            return true
        }

        val group = eventGroup()
        if (group.eventHandlers.isNotEmpty() || group.getChildren().isNotEmpty()) {
            return true
        }

        return false
    }

    /**
     * Depth-first, with each node prepared before its children.
     */
    fun prepareRecursive(node: LayoutNode) {
        node.prepare()
        if (node is FlexContainer) {
            node.children.toList().forEach {
                prepareRecursive(it)
            }
        }
    }

}
