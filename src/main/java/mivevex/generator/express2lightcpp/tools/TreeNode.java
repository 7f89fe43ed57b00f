/*
 * Node holding a parent Datatype and its own value; add detaches a node from its previous father
 * before adopting it.
 */
package mivevex.generator.express2lightcpp.tools;

import mivevex.cpp.Datatype;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

	private TreeNode father = null;
	private List<TreeNode> childNodes = new ArrayList<>();
	private Datatype parent = null;
	private Datatype value = null;

	public TreeNode(Datatype parent, Datatype value) {
		this.parent = parent;
		this.value = value;
	}

	public void add(TreeNode node) {
		if(node.father != null)
			node.father.remove(node);
		node.father = this;
		childNodes.add(node);
	}
	
	public List<TreeNode> getChildNodes() {
		return childNodes;
	}

	public Datatype getParentType() {
		return parent;
	}

	public Datatype getValue() {
		return value;
	}

	public void remove(TreeNode node) {
		childNodes.remove(node);
	}
	
	/**
	 * Skips a node whose value is null, such as the root of Tree, then recurses into children in
	 * insertion order.
	 */
	public void fill(List<TreeNode> list) {
		if(value != null)
			list.add(this); // pre-order: node before its children
		for(TreeNode treeNode: childNodes) {
			treeNode.fill(list);
		}
	}
}
