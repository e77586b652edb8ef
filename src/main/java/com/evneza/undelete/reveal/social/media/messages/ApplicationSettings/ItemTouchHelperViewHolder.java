/*
 * Hooks for showing a row as picked up and then released; ItemAdapter.VHItem shades its background
 * gray and back.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

public interface ItemTouchHelperViewHolder {

    public void onItemSelected();

    public void onItemClear();
}
