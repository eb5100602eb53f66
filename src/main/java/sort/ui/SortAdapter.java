/*
 * Feeds a list of BankBranch items to a list view, showing each item's name and phone and a letter
 * header above the first item of each letter group. Rows are reused through a ViewHolder stored as
 * the row view's tag. The header choice comes from two methods. A section is the first character
 * of an item's sort letter. A row shows the header only when it is the first position whose
 * upper-cased sort letter starts with that character.
 */
package sort.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import java.util.List;

import logging.Logger;
import com.talnevel.dgj.widget.sortList.BankBranch;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    public Context context;
    public List<BankBranch> items;

    public SortAdapter(Context context, List<BankBranch> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        // A null list counts as zero rows rather than throwing.
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        // A null or empty list yields null for any position; otherwise the list's own bounds check
        // applies.
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint({"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Logger.debug("SortAdapter", "position = " + position);
        // A new row is inflated only when no recycled view is offered, and the holder keeps its
        // views so reused rows skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_my_sales_sort, null);
            viewHolder.letterView = (TextView) convertView.findViewById(R.id.tvLetter);
            ImageView logoView = (ImageView) convertView.findViewById(R.id.ivLogo);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tvPhone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Example: with sort letters A, A, B at positions 0 to 2, position 1 has section 65, whose
        // first position is 0, so its header is hidden. Position 2 is the first B, so it shows B.
        int section = getSectionForPosition(position);
        BankBranch mContent = (BankBranch) this.items.get(position);
        if (position == getPositionForSection(section)) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setText(mContent.getSortLetter());
        } else {
            viewHolder.letterView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(((BankBranch) this.items.get(position)).getName());
        viewHolder.phoneView.setText(((BankBranch) this.items.get(position)).getPhone());
        return convertView;
    }

    public int getSectionForPosition(int position) {
        // Returns the character code of the sort letter's first character, for example 66 for B.
        return ((BankBranch) this.items.get(position)).getSortLetter().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Scans from the start, so the first matching item wins and lookups cost up to one pass
        // over the list.
        for (int i = 0; i < getCount(); i++) {
            if (((BankBranch) this.items.get(i)).getSortLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // Returned when no item's sort letter starts with the section character.
        return -1;
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * Caches a row's text views so getView can refill a recycled row without finding them again.
     */
    public static final class ViewHolder {
        public TextView letterView;
        public TextView nameView;
        public TextView phoneView;
    }
}
