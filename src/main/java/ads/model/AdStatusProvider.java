/*
 * Subtype of AdState that declares no members of its own.
 */
package ads.model;

public interface AdStatusProvider extends AdState {
}
