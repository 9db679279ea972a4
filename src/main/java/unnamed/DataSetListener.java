package unnamed;

/**
 * What an apps list reports its actions to.
 */
public interface DataSetListener {
}
