/*
 * List adapter for the region picker: each row is the platform's one-line list item, showing one
 * Address's name.
 */
package android.daqsoft.com.fourareas.adapter;

import android.app.Activity;
import android.daqsoft.com.fourareas.entity.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 地区选择弹框的列表适配器，每行显示地区名称
 */
public class AddressAdapter extends ArrayAdapter<Address> {

    public AddressAdapter(Activity activity, List<Address> list) {
        super(activity, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the simple_list_item_1 row, which is a TextView, and
        // fills it with the item's toString(); the next line replaces that text with the plain
        // name.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(getItem(position).getName());
        return textView;
    }
}
