/*
 * Adapter over an in-memory list of user entries that fills each ta_user_item row with the
 * profile's nickname, description and avatar. Entries are only ever appended through addUser, and
 * positions index straight into the list, so getItemId is just the position. The scrolling flag is
 * read on every getView call, so it decides the avatar of each row as that row is bound.
 */
package com.sydevia.thinker.sa.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevia.thinker.proto.UserEntry;
import com.sydevia.thinker.proto.UserProfile;
import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.image.ImageLoader;
import com.sydevia.thinker.sa.util.DisplayUtil;

import java.util.ArrayList;

/**
 * Rows of users (the follow and fans lists of a TA page): avatar, name and description. While
 * the list scrolls the rows keep the default avatar; the list refreshes them when it stops.
 */
public class UserListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * addUser does not notify the list; a caller that wants the new rows shown must call
     * notifyDataSetChanged itself.
     */
    private final ArrayList<UserEntry> users = new ArrayList<UserEntry>();
    private boolean scrolling = false;

    public UserListAdapter(Context context, boolean loggedIn, long loginUid) {
        this.context = context;
    }

    public void addUser(UserEntry user) {
        this.users.add(user);
    }

    /**
     * A position outside 0 to getCount()-1 throws IndexOutOfBoundsException, as ArrayList.get
     * does.
     */
    public UserEntry getUser(int position) {
        return this.users.get(position);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the name, description and icon are all rewritten
        // below, so nothing from its previous user remains.
        View row = convertView != null ? convertView : DisplayUtil.inflate(this.context, R.layout.ta_user_item);
        UserProfile user = this.getUser(position).getUser();
        ((TextView)row.findViewById(R.id.ta_user_name)).setText(user.getNickname());
        ((TextView)row.findViewById(R.id.ta_user_desc)).setText(user.getDescription());
        ImageView icon = (ImageView)row.findViewById(R.id.ta_user_icon);
        // While scrolling, the loader gets the uid with a null URL and me_default as placeholder;
        // after setScrolling(false) and a redraw, the real avatar URL is passed.
        ImageLoader.instance.displayImage(user.getUid(), this.scrolling ? null : user.getAvatar(),
                R.drawable.me_default, icon);
        return row;
    }
}
