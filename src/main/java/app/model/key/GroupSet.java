/*
 * Declares no fields, so its serialized form carries no data.
 */
package app.model.key;

import java.io.Serializable;

public class GroupSet implements Serializable {
}
