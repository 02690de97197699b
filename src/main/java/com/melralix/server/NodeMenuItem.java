package com.melralix.server;

import javax.swing.JMenuItem;

import org.w3c.dom.Node;

/**
 * Attaches a node and a label to a menu item.
 */
class NodeMenuItem extends JMenuItem {
    Node   node = null;

    String label;

    private final MozillaBrowserCanvas owner;

    /**
     * Each node menu item associates the menu item with a DOM node.
     * 
     * @param owner
     *            The browser for which the menu is setup.
     * @param title
     *            The title of the menu item.
     */
    public NodeMenuItem( MozillaBrowserCanvas owner, String title ) {
        super( title );
        this.owner = owner;
    }

    /**
     * Sets the node of a menu item.
     */
    public void setNode( Node node ) {
        this.node = node;
    }

    /**
     * Gets the node of a menu item.
     */
    public Node getNode() {
        return node;
    }

    /**
     * Sets the label associated with the menu item.
     * 
     * @param label
     *            The label of the menu item, a UNICODE Java string.
     */
    public void setItemLabel( String label ) {
        this.label = label;
    }

    /**
     * Gets the label associated with the menu item.
     * 
     * @return The label of the menu item, a UNICODE Java string.
     */
    public String getItemLabel() {
        return label;
    }
}
