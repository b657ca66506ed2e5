/*
 * Marker type for values sent through setState to setViewState.
 */
package ltd.dolink.arch;

import java.io.Serializable;

public interface ViewState extends Serializable {
}
