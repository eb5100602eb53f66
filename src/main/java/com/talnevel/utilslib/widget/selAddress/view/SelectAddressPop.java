/*
 * Shows a dialog, anchored to the bottom of the screen, where the user picks an address one level
 * at a time: province, city, and optionally district and street. Each level is a page in a pager
 * that cannot be swiped, and a tab strip above it names the current choices. Callers set the
 * flags, callback, listener and initial selection before the dialog is created. onCreateDialog
 * then calls initViews, which fills the pages from that selection and opens the deepest level
 * already chosen. Each page reports a pick through onItemAction, and a tab click moves back to an
 * earlier level and rebuilds the tab labels from the stored picks.
 */
package com.talnevel.utilslib.widget.selAddress.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnevel.dgj.widget.UenViewPager;
import com.talnevel.utilslib.widget.selAddress.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ItemActionListener;
import app.callback2.ViewClickListener;
import app.address.Address;
import app.address.AddressCallback;

import page.AddressPage;
import app.resids.ColorIds;
import app.resids.LayoutIds;
import app.resids.StringIds;
import app.resids.StyleIds;
import app.ui.attrs.ViewIds;
import app.util.DimensionUtils;

/**
 * Each AddressPage is built with this fragment as its ItemActionListener, so every pick made on a
 * page comes back through onItemAction with that page's level index.
 */
public class SelectAddressPop extends DialogFragment implements ItemActionListener {
    public UenViewPager viewPager;
    public Context context;
    public View contentView;
    public PagerSlidingTabStrip tabStrip;
    public FrameLayout dismissArea;

    /**
     * The current pick for each level; null means that level is not chosen yet.
     * setSelectedAddresses fills the first three, and street is only assigned inside onItemAction.
     */
    private Address province;
    private Address city;
    private Address district;
    private Address street;

    /**
     * districtList and streetList stay null unless showDistrict or showStreet was true when
     * initViews ran, so any code that touches them must check the same flag.
     */
    public AddressPage provinceList;
    public AddressPage cityList;
    public AddressPage districtList;
    public AddressPage streetList;

    /**
     * Passed to every AddressPage when it is constructed, so it has to be set before the dialog is
     * created to reach the pages.
     */
    public AddressCallback callback;

    /**
     * These two flags only gate tab clicks at positions 0 and 1; a disabled level can still be
     * reached through a pick.
     */
    public boolean provinceEnabled = true;
    public boolean cityEnabled = true;
    /**
     * The page count is two plus one for each of these flags that is true when initViews runs, so
     * changing them after the dialog is built has no effect on its pages.
     */
    public boolean showStreet = false;
    public boolean showDistrict = true;

    /**
     * Label for the next level that has not been picked yet, loaded from a string resource in
     * initViews.
     */
    public String defaultText;

    /**
     * Needs context to be set already, which onCreateDialog does just before calling it. It reads
     * the flags and the stored selection, so every setter must run before show.
     */
    public final void initViews() {
        contentView = LayoutInflater.from(context).inflate(LayoutIds.dividerLayout, null);
        ImageView closeView = contentView.findViewById(ViewIds.closeView);
        viewPager = contentView.findViewById(ViewIds.viewPager);
        tabStrip = contentView.findViewById(ViewIds.tabStrip);
        dismissArea = contentView.findViewById(ViewIds.dismissArea);

        defaultText = context.getString(StringIds.defaultString);

        // Tab text size is given as 14dp and converted to pixels for the strip.
        tabStrip.setTextSize(DimensionUtils.dpToPx(context, 14));
        tabStrip.setSelectedColor(getResources().getColor(ColorIds.primaryColor));
        tabStrip.setTextColor(getResources().getColor(ColorIds.secondaryColor));

        // The order of pages in this list sets the pager positions: province at 0, city at 1, then
        // district and street when they are shown. The level index passed to AddressPage (0 to 3)
        // is what onItemAction receives, and it can differ from the pager index when district is
        // hidden but street is shown.
        List<View> viewList = new ArrayList<>();
        provinceList = new AddressPage(context, 0, callback, this);
        cityList = new AddressPage(context, 1, callback, this);
        viewList.add(provinceList.getView());
        viewList.add(cityList.getView());
        if (showDistrict) {
            districtList = new AddressPage(context, 2, callback, this);
            viewList.add(districtList.getView());
        }
        if (showStreet) {
            streetList = new AddressPage(context, 3, callback, this);
            viewList.add(streetList.getView());
        }

        AddressListAdapter adapter = new AddressListAdapter(viewList);

        // Swiping is turned off, so the pager moves only through tab clicks and onItemAction.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);

        // Restores a preset selection. Each page gets (parent, selected), and the province page
        // uses a fixed root Address as its parent. Example: with province P, city C and district D
        // set and showDistrict true, the tabs read [P, C, D] and the pager opens on the district
        // page.
        if (showDistrict && province != null && city != null && district != null) {
            String[] onTextList = new String[]{province.getName(), city.getName(), district.getName()};
            provinceList.setAddresses(new Address("0", ""), province);
            cityList.setAddresses(province, city);
            districtList.setAddresses(city, district);

            // street is non-null here only if a street was picked earlier in this fragment's life
            // and the dialog is being built again.
            if (street != null) {
                onTextList = new String[]{province.getName(), city.getName(), district.getName(), street.getName()};
                streetList.setAddresses(district, street);
                viewPager.setCurrentItem(3);
                tabStrip.setTabsText(onTextList);
                tabStrip.setCurrentPosition(3);
            } else {
                viewPager.setCurrentItem(2);
                tabStrip.setTabsText(onTextList);
                tabStrip.setCurrentPosition(2);
            }

        } else if (province != null && city != null) {
            // With district hidden, the tabs name only province and city.
            if (!showDistrict) {
                String[] texts = new String[]{province.getName(), city.getName()};
                provinceList.setAddresses(new Address("0", ""), province);
                cityList.setAddresses(province, city);
                if (district != null) {
                    texts = new String[]{province.getName(), city.getName()};
                    provinceList.setAddresses(new Address("0", ""), province);
                    cityList.setAddresses(province, city);
                    viewPager.setCurrentItem(2);
                    tabStrip.setTabsText(texts);
                    tabStrip.setCurrentPosition(2);
                } else {
                    viewPager.setCurrentItem(1);
                    tabStrip.setTabsText(texts);
                    tabStrip.setCurrentPosition(1);
                }
            } else {
                // District is shown but not chosen, so the third tab shows the placeholder and the
                // district page lists the city's children with nothing selected.
                String[] texts;
                provinceList.setAddresses(new Address("0", ""), province);
                cityList.setAddresses(province, city);
                if (district != null) {
                    texts = new String[]{province.getName(), city.getName(), district.getName()};
                    districtList.setAddresses(city, district);
                    viewPager.setCurrentItem(2);
                    tabStrip.setTabsText(texts);
                    tabStrip.setCurrentPosition(2);
                } else {
                    texts = new String[]{province.getName(), city.getName(), defaultText};
                    districtList.setAddresses(city, null);
                    viewPager.setCurrentItem(2);
                    tabStrip.setTabsText(texts);
                    tabStrip.setCurrentPosition(2);
                }
            }
        } else if (province != null) {
            // Only a province is preset, so the tabs read [P, placeholder] and the city page loads
            // P's children.
            String[] texts = new String[]{province.getName(), defaultText};
            provinceList.setAddresses(new Address("0", ""), province);
            cityList.setAddresses(province, null);
            viewPager.setCurrentItem(1);
            tabStrip.setTabsText(texts);
            tabStrip.setCurrentPosition(1);
        } else {
            // Nothing is preset, so there is a single placeholder tab over the province page.
            String[] texts = new String[]{defaultText};
            viewPager.setCurrentItem(0);
            tabStrip.setTabsText(texts);
            tabStrip.setCurrentPosition(0);
            provinceList.setAddresses(new Address("0", ""), null);
        }


        // The close button and the dismiss area both close the dialog without calling the
        // listener.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A tab click moves the pager to that level and rebuilds every label from the stored
        // picks.
        tabStrip.setTabOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View view, int position) {
                // A click on a disabled province or city tab is ignored entirely: neither the page
                // nor the labels change.
                if (position == 0) {
                    if (!isProvinceEnabled()) {
                        return;
                    }
                } else if (position == 1) {
                    if (!isCityEnabled()) {
                        return;
                    }
                }

                // The anonymous listener reads the enclosing instance's private state through the
                // static accessors at the end of the class.
                SelectAddressPop pop = SelectAddressPop.this;
                getViewPager(pop).setCurrentItem(position);

                // Position only picks which branch runs, and the labels keep all deeper picks, so
                // moving back to an earlier tab erases nothing. Picks are cleared only when a
                // different item is then chosen in onItemAction. Example: at position 0 with P and
                // C picked, district shown and none picked, the tabs become [P, C, placeholder].
                String[] tabContents = null;
                if (position == 0) {
                    if (getStreet(pop) != null) {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getCity(pop).getName(),
                                getDistrict(pop).getName(),
                                getStreet(pop).getName()};
                    } else if (getDistrict(pop) != null) {
                        if (isShowStreet(pop)) {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName(),
                                    getDistrict(pop).getName(),
                                    getDefaultText(pop)};
                        } else {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName(),
                                    getDistrict(pop).getName()};
                        }
                    } else if (getCity(pop) != null) {
                        if (isShowDistrict(pop)) {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName(),
                                    getDefaultText(pop)};
                        } else {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName()};
                        }
                    } else if (getProvince(pop) != null) {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getDefaultText(pop)};
                    } else {
                        tabContents = new String[]{getDefaultText(pop)};
                    }
                } else if (position == 1) {
                    if (getStreet(pop) != null) {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getCity(pop).getName(),
                                getDistrict(pop).getName(),
                                getStreet(pop).getName()};
                    } else if (getDistrict(pop) != null) {
                        if (isShowStreet(pop)) {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName(),
                                    getDistrict(pop).getName(),
                                    getDefaultText(pop)};
                        } else {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName(),
                                    getDistrict(pop).getName()};
                        }
                    } else if (getCity(pop) != null) {
                        if (isShowDistrict(pop)) {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName(),
                                    getDefaultText(pop)};
                        } else {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName()};
                        }
                    } else {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getDefaultText(pop)};
                    }
                } else if (position == 2) {
                    if (getStreet(pop) != null) {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getCity(pop).getName(),
                                getDistrict(pop).getName(),
                                getStreet(pop).getName()};
                    } else if (getDistrict(pop) != null) {
                        if (isShowStreet(pop)) {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName(),
                                    getDistrict(pop).getName(),
                                    getDefaultText(pop)};
                        } else {
                            tabContents = new String[]{getProvince(pop).getName(),
                                    getCity(pop).getName(),
                                    getDistrict(pop).getName()};
                        }
                    } else if (isShowDistrict(pop)) {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getCity(pop).getName(),
                                getDefaultText(pop)};
                    } else {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getCity(pop).getName()};
                    }
                } else if (position == 3) {
                    if (getStreet(pop) != null) {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getCity(pop).getName(),
                                getDistrict(pop).getName(),
                                getStreet(pop).getName()};
                    } else {
                        tabContents = new String[]{getProvince(pop).getName(),
                                getCity(pop).getName(),
                                getDistrict(pop).getName(),
                                getDefaultText(pop)};
                    }
                }
                // Labels are set before the highlight so that the highlighted position refers to
                // the new tab list.
                getTabStrip(pop).setTabsText(tabContents);
                getTabStrip(pop).setCurrentPosition(position);
            }
        });
    }

    /**
     * Checked by the tab listener before it allows a jump to the city level.
     */
    public boolean isCityEnabled() {
        return cityEnabled;
    }

    /**
     * Checked by the tab listener before it allows a jump to the province level.
     */
    public boolean isProvinceEnabled() {
        return provinceEnabled;
    }

    /**
     * 设置初始选中的省市区
     *
     * @param province 省
     * @param city     市
     * @param district 区
     */
    public void setSelectedAddresses(Address province, Address city, Address district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    /**
     * This has to be called before the dialog is created, because the pages capture the callback
     * when they are constructed.
     */
    public void setCallback(AddressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemAction(int position, Address address) {
        // After a province pick, the tabs are reset to [name, placeholder] at once. Deeper picks
        // are dropped only if the code differs from the previous province. Example: previous code
        // X and new code Y clear city, district and street, while picking X again keeps them.
        if (position == 0) {
            String[] texts = new String[]{
                    address.getName(),
                    defaultText
            };
            tabStrip.setTabsText(texts);
            tabStrip.setCurrentPosition(1);
            viewPager.setCurrentItem(1);
            if (this.province != null) {
                // Codes are compared with equals on the picked address's code, so that code must
                // not be null.
                if (!address.getCode().equals(this.province.getCode())) {
                    city = null;
                    district = null;
                    street = null;
                }
            }
            this.province = address;
            // The city page reloads with the new province's children and no selection.
            cityList.setAddresses(address, null);

        } else if (position == 1) {
            // When district is shown, the pick moves on to the district page at pager index 2 and
            // keeps district only if the city code is unchanged.
            if (showDistrict) {
                String[] texts = new String[]{
                        province.getName(),
                        address.getName(),
                        defaultText
                };
                tabStrip.setTabsText(texts);
                tabStrip.setCurrentPosition(2);
                viewPager.setCurrentItem(2);

                if (city != null) {
                    if (!address.getCode().equals(city.getCode())) {
                        district = null;
                        street = null;
                    }
                }
                city = address;
                districtList.setAddresses(address, null);
            } else {
                String[] texts = new String[]{
                        province.getName(),
                        address.getName(),
                };
                tabStrip.setTabsText(texts);
                city = address;

                // The listener is optional; without it the pick is only stored and the dialog
                // still closes.
                if (listener != null) {
                    listener.onAddressSelected(province, address, null, null);
                }
                dismiss();
            }

        } else if (position == 2) {
            // With street shown, a district pick moves to the street page and clears street only
            // when the district code changes.
            if (showStreet) {
                String[] texts = new String[]{
                        province.getName(),
                        city.getName(),
                        address.getName(),
                        defaultText
                };
                tabStrip.setTabsText(texts);
                tabStrip.setCurrentPosition(3);
                viewPager.setCurrentItem(3);
                if (district != null) {
                    if (!address.getCode().equals(district.getCode())) {
                        street = null;
                    }
                }

                district = address;
                streetList.setAddresses(address, null);
            } else {
                String[] texts = new String[]{
                        province.getName(),
                        city.getName(),
                        address.getName()
                };
                tabStrip.setTabsText(texts);
                district = address;

                if (listener != null) {
                    listener.onAddressSelected(province, city, address, null);
                }
                dismiss();
            }

        } else if (position == 3) {
            String[] texts;
            if (address == null) {
                texts = new String[]{
                        province.getName(),
                        city.getName(),
                        district.getName()
                };
            } else {
                texts = new String[]{
                        province.getName(),
                        city.getName(),
                        district.getName(),
                        address.getName()
                };
            }

            tabStrip.setTabsText(texts);

            street = address;
            if (listener != null) {
                listener.onAddressSelected(province, city, district, address);
            }
            dismiss();
        }
    }

    /**
     * Called at most once per finished selection, just before dismiss; levels that are not shown
     * are passed as null.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(Address province1, Address city1, Address district1, Address street1);
    }

    public OnAddressSelectedListener listener;

    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This must be set before show. showDistrict has no setter here and is changed through its
     * public field.
     */
    public void setShowStreet(boolean showStreet) {
        this.showStreet = showStreet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        initViews();
        Dialog dialog = new Dialog(context, StyleIds.secondaryStyle);
        dialog.requestWindowFeature(1);
        dialog.setContentView(contentView);
        // A touch outside the content cancels the dialog, which does not report anything to the
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window attributes are changed and then written back, so the dialog sits at the
        // bottom and fills the screen width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度占满全屏
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * These static accessors let the tab listener read the enclosing fragment's fields, which are
     * re-read on every click so the labels reflect the latest picks.
     */
    public static Address getStreet(SelectAddressPop selectAddressPop) {
        return selectAddressPop.street;
    }

    public static Address getProvince(SelectAddressPop selectAddressPop) {
        return selectAddressPop.province;
    }

    public static Address getCity(SelectAddressPop selectAddressPop) {
        return selectAddressPop.city;
    }

    public static Address getDistrict(SelectAddressPop selectAddressPop) {
        return selectAddressPop.district;
    }

    public static boolean isShowStreet(SelectAddressPop selectAddressPop) {
        return selectAddressPop.showStreet;
    }

    public static String getDefaultText(SelectAddressPop selectAddressPop) {
        return selectAddressPop.defaultText;
    }

    public static boolean isShowDistrict(SelectAddressPop selectAddressPop) {
        return selectAddressPop.showDistrict;
    }

    public static PagerSlidingTabStrip getTabStrip(SelectAddressPop selectAddressPop) {
        return selectAddressPop.tabStrip;
    }

    public static UenViewPager getViewPager(SelectAddressPop selectAddressPop) {
        return selectAddressPop.viewPager;
    }
}
