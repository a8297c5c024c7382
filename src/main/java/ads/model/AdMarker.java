/*
 * Interface with no methods; implementing it adds only a type.
 */
package ads.model;

public interface AdMarker {}
