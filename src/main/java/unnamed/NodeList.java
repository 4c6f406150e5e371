package unnamed;

/**
 * Simple linked list of nodes.
 */
public final class NodeList {
	private Node head;
	private Node tail;

	/** a node holding a move and the link to the next node */
	public static final class Node {
		public Move move;
		public Node next;

		public Node(Move move) {
			this.move = move;
		}
	}

	/** iterator over the moves of the list */
	public final class NodeIterator {
		/**
		 * Starts at the head as it is when the iterator is created.
		 */
		public Node node = head;

		public final boolean hasNext() {
			if (node == null)
				return false;
			else
				return true;
		}

		/**
		 * Call only after hasNext returned true, or node is null and this throws.
		 */
		public final Move next() {
			Move value = node.move;
			node = node.next;
			return value;
		}
	}

	/**
	 * Adds a move to the list.
	 * 
	 * @param move the move to add
	 */
	public final void add(Move move) {
		Node node = new Node(move);

		if (head == null) {
			head = node;
			tail = head;
			return;
		}
		else {
			tail.next = node;
			tail = node;
		}
	}

	/**
	 * Returns the value stored in the head node.
	 * 
	 * @return value of the first node
	 */
	public final Move first() {
		// Throws on an empty list, since head is then null.
		return head.move;
	}

	/**
	 * Returns the move stored in the i-th node of the list.
	 * <p>
	 * <b>Implementation note:</b> The lookup is inefficient since each access
	 * passes all nodes from the head node.
	 * 
	 * @param i the index of the node to access
	 * 
	 * @return the move of the i-th node in the list
	 */
	public final Move get(int i) {
		int index = 0;
		Node current = head;
		while (index < i) {
			++index;
			current = current.next;
		}
		return current.move;
	}

	/**
	 * Tells whether the list is empty.
	 * 
	 * @return true if the the list is empty
	 */
	public final boolean isEmpty() {
		if (head == null)
			return true;
		else
			return false;
	}

	/**
	 * Returns an iterator that help accessing the elements sequentially.
	 * 
	 * @return iterator for the nodes
	 */
	public final NodeIterator iterator() {
		return new NodeIterator();
	}

	/**
	 * Returns the number of nodes in the list.
	 * 
	 * @return number of elements in the list
	 */
	public final int size() {
		int count = 0;
		Node node = head;
		while (node != null) {
			node = node.next;
			++count;
		}

		return count;
	}
}
