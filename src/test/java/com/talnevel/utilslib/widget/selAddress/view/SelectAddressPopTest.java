/*
 * Tests the region picker popup against the app's region service provider in Robolectric. Each
 * pick in a level's list adds that choice as a tab and opens the next level. With the street level
 * turned off, the district pick reports all levels to the listener. A second popup seeded with the
 * earlier choices reopens on the last tab, and picking a new province drops the levels under it.
 */
package com.talnevel.utilslib.widget.selAddress.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.talnevel.dgj.ui.account.card.AddBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.address.Address;
import app.service.RegionAddressProvider;
import support.Backend;
import support.Steps;

/** The region picker: level by level from the region service, reopening on the last choice, a new province resets. */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressPopTest {
    /**
     * The activity the popups are shown over, which also gives the region provider its context.
     */
    private AddBankCardActivity host;

    @Test
    public void picksLevelByLevelAndReopensOnTheLastChoice() {
        // Only called for its reset and for setting the backend port before the activity starts.
        Backend.get();
        host = Robolectric.buildActivity(AddBankCardActivity.class, new Intent()).setup().get();
        Address[] chosen = new Address[4];
        // The listener's arguments are copied into chosen so the second popup can be seeded with
        // them.
        SelectAddressPop pop = show(null);
        pop.setListener((province, city, district, street) -> {
            chosen[0] = province;
            chosen[1] = city;
            chosen[2] = district;
            chosen[3] = street;
        });
        // A new popup has one placeholder tab until a province is picked.
        assertEquals(List.of("请选择"), tabs(pop));
        Steps.pick(pop.provinceList, 1);
        assertEquals(List.of("广东省", "请选择"), tabs(pop));
        Steps.pick(pop.cityList, 1);
        assertEquals(List.of("广东省", "深圳市", "请选择"), tabs(pop));
        // Picking a district ends the selection, because show turns the street level off; the
        // street argument stays null.
        Steps.pick(pop.districtList, 0);
        assertEquals("440305", chosen[2].getCode());
        assertEquals("深圳市", chosen[1].getName());
        assertNull(chosen[3]);

        SelectAddressPop again = show(chosen);
        assertEquals(List.of("广东省", "深圳市", "南山区"), tabs(again));
        // Seeded with three levels, the popup opens on the third tab, index 2.
        assertEquals(2, again.viewPager.getCurrentItem());
        again.tabStrip.getChildAt(0).performClick();
        assertEquals(0, again.viewPager.getCurrentItem());
        // A new province replaces the later tabs with one placeholder and clears the seeded
        // district.
        Steps.pick(again.provinceList, 0);
        assertEquals(List.of("北京市", "请选择"), tabs(again));
        assertNull(SelectAddressPop.getDistrict(again));
    }

    private SelectAddressPop show(Address[] previous) {
        SelectAddressPop pop = new SelectAddressPop();
        pop.setCallback(new RegionAddressProvider(host));
        if (previous != null) {
            // The seed must be set before show so the popup builds its tabs from it.
            pop.setSelectedAddresses(previous[0], previous[1], previous[2]);
        }
        pop.setShowStreet(false);
        pop.show(host.getSupportFragmentManager(), "address");
        // Lets the provider's answers reach the popup before the caller reads tabs or lists.
        Steps.idle();
        return pop;
    }

    /**
     * The texts of the tab strip's children in order, placeholders included.
     */
    private static List<String> tabs(SelectAddressPop pop) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pop.tabStrip.getChildCount(); i++) {
            texts.add(((TextView) pop.tabStrip.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
