/*
 * One level of a region picker: a ListView showing the names of the addresses loaded for a parent,
 * with the row whose code matches current in the primary colour. setAddresses empties the list at
 * once and asks AddressCallback for the children at this page's level, and the answer fills the
 * list. A tap marks that row as current, repaints and reports the level and the address to the
 * listener.
 */
package page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.List;

import app.address.Address;
import app.address.AddressCallback;
import app.address.AddressListCallback;
import app.callback2.ItemActionListener;
import app.resids.ColorIds;

/**
 * 地区选择的一页：列出某一上级区划的下级（取自 AddressCallback），当前选中项用选中色；
 * 点击一项回调 ItemActionListener.onItemAction(本页级别, 该项)
 */
public class AddressPage {
    private final Context context;
    private final int level;
    private final AddressCallback callback;
    private final ItemActionListener listener;
    private final ListView listView;
    private final List<Address> addresses = new ArrayList<>();
    /**
     * Matched by code rather than identity, so an Address object from a different load still
     * highlights its row.
     */
    private Address current;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Address getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and both casts require the root of the item_address layout to be
            // a TextView.
            TextView view = convertView != null ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
            Address address = getItem(position);
            view.setText(address.getName());
            // A null code on either side never matches, so such a row keeps the secondary colour.
            boolean selected = current != null && address.getCode() != null && address.getCode().equals(current.getCode());
            view.setTextColor(context.getResources().getColor(selected ? ColorIds.primaryColor : ColorIds.secondaryColor));
            return view;
        }
    };

    public AddressPage(Context context, int level, AddressCallback callback, ItemActionListener listener) {
        this.context = context;
        this.level = level;
        this.callback = callback;
        this.listener = listener;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                current = addresses.get(position);
                // The highlight is updated before the listener runs with this page's level and the
                // tapped address.
                adapter.notifyDataSetChanged();
                AddressPage.this.listener.onItemAction(AddressPage.this.level, current);
            }
        });
    }

    public View getView() {
        return listView;
    }

    /**
     * 载入 parent 的下级区划，current 为其中已选的一项（可为 null）
     */
    public void setAddresses(Address parent, Address current) {
        this.current = current;
        // Clearing and repainting first keeps the previous children off screen while the new ones
        // load.
        addresses.clear();
        adapter.notifyDataSetChanged();
        // With no callback, the page stays empty.
        if (callback == null) {
            return;
        }
        callback.getAddresses(level, parent, new AddressListCallback() {
            @Override
            public void onSuccess(List<Address> list) {
                // Clearing again makes each answer replace the rows rather than append, so two
                // overlapping loads never double them; the last answer to arrive wins, and a null
                // list leaves the page empty.
                addresses.clear();
                if (list != null) {
                    addresses.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                // On error the list stays as it is, which is empty after setAddresses unless an
                // earlier answer filled it; the exception is not shown.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
