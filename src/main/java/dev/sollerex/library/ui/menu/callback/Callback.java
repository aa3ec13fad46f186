/*
 * Single-method serializable callback that receives one value of type T.
 */
package dev.sollerex.library.ui.menu.callback;

import java.io.Serializable;

public interface Callback<T> extends Serializable {
	void callback(final T value);
}
