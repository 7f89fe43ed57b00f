/*
 * Builds a Datatype hierarchy from nodes inserted in any order and lists it parents first.
 */
package mivevex.generator.express2lightcpp.tools;

import mivevex.cpp.Datatype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tree {
	
	/**
	 * Root children whose parent type is this very Datatype object move under the new node;
	 * collecting them first matters because add removes each from the list being looped over.
	 */
	public void insertNode(TreeNode node) {
		List<TreeNode> toAddToNode = new ArrayList<>();
		
		for(TreeNode subRootNode: root.getChildNodes()) {
			if(node.getValue() == subRootNode.getParentType()) {
				toAddToNode.add(subRootNode);
			}
		}
		
		for(TreeNode subNode: toAddToNode) {
			node.add(subNode);
		}
		if(dictionary.containsKey(node.getParentType())) {
			dictionary.get(node.getParentType()).add(node);
		}else
		{
			root.add(node);
			
		}
		dictionary.put(node.getValue(), node );
	}
	
	public TreeNode[] toArray() {
		List<TreeNode> list = new ArrayList<>();
		root.fill(list);
		return list.toArray(new TreeNode[list.size()]);
	}

	TreeNode root = new TreeNode(null, null);
	Map<Datatype, TreeNode> dictionary = new HashMap<>(); 
}
