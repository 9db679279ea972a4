/*
 * Declares a deprecated marker type that adds nothing to LegacyBase.
 */
package unnamed;

@Deprecated
public interface LegacyContract extends LegacyBase {
}
