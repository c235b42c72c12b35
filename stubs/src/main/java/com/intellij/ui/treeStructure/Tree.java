// Stand-in for the IDE (the host program), not the platform itself: only what the plugin calls.
package com.intellij.ui.treeStructure;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class Tree extends JTree {
    public Tree(TreeModel model) {
        super(model);
    }
}
