/*
 * Single callback reporting whether fetching user info succeeded.
 */
package com.obmemex.librarywidget.amino;

public interface AminoGetProfileListener {
    void onGetProfile(boolean getUserInfoSuccess);
}
