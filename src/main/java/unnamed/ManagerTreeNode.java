package unnamed;

/** A node in the tree of lifecycle host fragments. */
public interface ManagerTreeNode {
}
