/*
 * Marker type for requests a view passes to ViewStateModel.handleIntent.
 */
package ltd.dolink.arch;

import java.io.Serializable;

public interface ViewIntent extends Serializable {
}
