package com.ixlenex.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A class for parsing XML tags
 */
public class XmlParser {

    /**
     * Obtain the first Node matching the specified node name.
     * @param startingNode  Node to start from in original tree to search for nodeName
     * @param nodeName      Node name to search for
     * @return              The node matching the specified node name if found, else null
     */
    public static Node getFirstNode(Node startingNode, String nodeName) {
        return getNode(startingNode, nodeName, 0);
    }

    /**
     * Obtain the Node at the given position among the child nodes matching the specified node name.
     * @param startingNode  Node to start from in original tree to search for nodeName
     * @param nodeName      Node name to search for
     * @param childIndex    The index (zero based) into the array of nodes of the specified name, in order to return the prescribed positional entry
     * @return              The node matching the specified node name if found, else null
     */
    public static Node getNode(Node startingNode, String nodeName, int childIndex) {

        // A null nodeName throws instead of returning null.
        if (startingNode == null || nodeName.equals("")) {
            return null;
        }

        if (childIndex < 0) {
            return null;
        }

        // Only direct children are searched, not deeper descendants.
        if (startingNode.hasChildNodes()) {

            NodeList nl = startingNode.getChildNodes();
            int currentNode = 0;

            for (int itr = 0; itr < nl.getLength(); itr++) {
                // Only children with the requested name advance the count. For children a, b, a,
                // asking for "a" at index 1 returns the third child.
                if (nl.item(itr).getNodeName().equals(nodeName)) {
                    if (currentNode == childIndex) {
                        return nl.item(itr);
                    } else {
                        currentNode++;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Obtain the text value of the Node
     * @param node  Node to obtain text from.
     * @return      String of text from inside the node
     */
    public static String getNodeText(Node node) {

        if (node == null) {
            return "";
        }

        // A missing node and whitespace-only text both give "", so callers cannot tell them apart.
        return node.getTextContent() == null ? "" : node.getTextContent().trim();
    }

    /**
     * Obtain the text value of the Node's attribute value
     * @param node      Element to obtain attribute from.
     * @param attribute The attribute name to search for.
     * @return          String of text from inside the attribute
     */
    public static String getAttributeText(Element node, String attribute) {

        if (node == null) {
            return "";
        }

        // DOM getAttribute returns "" for an absent attribute, so absent and empty attributes both
        // give "".
        return node.getAttribute(attribute) == null ? "" : node.getAttribute(attribute).trim();
    }
}
