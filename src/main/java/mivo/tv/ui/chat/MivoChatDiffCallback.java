/*
 * Tells DiffUtil how two snapshots of a chat list differ, so a RecyclerView adapter can update
 * only the rows that changed. The adapter builds one instance from its old and new combined lists
 * and passes it to DiffUtil.calculateDiff.
 */
package mivo.tv.ui.chat;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;

public class MivoChatDiffCallback extends DiffUtil.Callback {

    private final List<MivoChat> mOldMivoChatList;
    private final List<MivoChat> mNewMivoChatList;

    public MivoChatDiffCallback(List<MivoChat> oldMivoChatList, List<MivoChat> newMivoChatList) {
        this.mOldMivoChatList = oldMivoChatList;
        this.mNewMivoChatList = newMivoChatList;
    }

    @Override
    public int getOldListSize() {
        return mOldMivoChatList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewMivoChatList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the device timestamp compared ignoring case, so two messages with equal
        // device timestamps count as the same item; a null timestamp on the old item throws here.
        return mOldMivoChatList.get(oldItemPosition).getDeviceTimestamp().equalsIgnoreCase(mNewMivoChatList.get(newItemPosition).getDeviceTimestamp());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MivoChat oldMivoChat = mOldMivoChatList.get(oldItemPosition);
        MivoChat newMivoChat = mNewMivoChatList.get(newItemPosition);

        // A matched row is redrawn only when its displayed text differs by more than letter case.
        return oldMivoChat.getDisplayedMessage().equalsIgnoreCase(newMivoChat.getDisplayedMessage());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // No payload is built here, so the base class behaviour decides.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
