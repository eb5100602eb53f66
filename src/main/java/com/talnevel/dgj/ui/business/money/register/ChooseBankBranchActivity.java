/*
 * Lets the user pick a bank branch of one parent bank near a given area, then returns the chosen
 * branch name and number to the caller as the activity result. readIntentExtras normalises the
 * area names, and setupAgentWeb wires the list, the filter box and the presenter before starting
 * the first request. requestBranches asks the presenter for branches in the narrowest known area.
 * When showBranches receives an empty or null list it raises searchLevel and retries one level
 * wider, going from county to city to province until results arrive or the levels run out. Typing
 * in the filter box narrows the loaded list by name substring.
 */
package com.talnevel.dgj.ui.business.money.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.bankbranch.BankBranchPresenter;
import com.talnevel.dgj.ui.business.money.register.BankBranchView;
import com.talnevel.dgj.widget.sortList.BankBranch;
import com.talnevel.dgj.widget.sortList.BankBranchAdapter;
import com.talnevel.dgj.widget.sortList.BankBranchComparator;
import logging.Logger;
import util.ToastUtil;

import com.talnevel.dgj.entity.request.BankBranchRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.sortList.ClearEditText;
import com.talnevel.dgj.widget.sortList.SideBar;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseBankBranchActivity extends UenBaseActivity implements BankBranchView {

    public ClearEditText filterEdit    = null;
    public ListView countryListView    = null;
    /**
     * Full list from the last non-empty response. filterBranches always filters from this list,
     * never from the adapter's current data, so deleting typed characters brings earlier matches
     * back.
     */
    public List<BankBranch> branchList= null;
    public BankBranchAdapter branchAdapter= null;
    public SideBar sideBar                = null;
    public TextView letterDialog,titleView = null;

    public BankBranchComparator pinyinComparator = null;

    public String provinceName     = "";
    public String cityName         = "";
    public String countyName       = "";
    public String parentBankCode   = "";

    public BankBranchPresenter presenter  = null;

    /**
     * Only showBranches increments this. requestBranches may also jump it forward when the name
     * for the current level is empty, e.g. level 0 with no county but a city becomes level 1.
     * Values above 2 make requestBranches stop with a toast.
     */
    public int searchLevel = 0;//0代表县，1代表市，2代表省，每次加1

    @Override
    public int getLayoutId(){
        return R.layout.money_activity_merchant_register_bank_branch;
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void readIntentExtras() {
        // Each name is read straight from the extras, so a missing key leaves the field null
        // rather than the empty default. TextUtils.isEmpty below treats null and empty alike.
        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            provinceName        = bundle.getString("province_name");
            cityName            = bundle.getString("city_name");
            countyName          = bundle.getString("county_name");
            parentBankCode      = bundle.getString("parent_bank_code");
            Logger.debug("ChooseBankBranchActivity","before: cityName:"+cityName + " countyName:"+countyName+" parentBankCode:"+parentBankCode);
            // Strips one trailing administrative suffix (市 city, 县 county or 区 district), so the
            // area sent in the request is the bare place name. Only the last character is removed,
            // and the 市/县 branch and the 区 branch do the same thing.
            if(!TextUtils.isEmpty(countyName)){
                if("市".equals(countyName.substring(countyName.length()-1))
                        || "县".equals(countyName.substring(countyName.length()-1))){
                        countyName = countyName.substring(0,countyName.length()-1);
                }else if("区".equals(countyName.substring(countyName.length()-1))){
                    countyName = countyName.substring(0,countyName.length()-1);
                }
            }
            // The same single-suffix trim is applied to the city name; the province name is sent
            // unchanged.
            if(!TextUtils.isEmpty(cityName)){
                if("市".equals(cityName.substring(cityName.length()-1))
                        || "县".equals(cityName.substring(cityName.length()-1))){
                        cityName = cityName.substring(0,cityName.length()-1);
                }else if("区".equals(cityName.substring(cityName.length()-1))){
                    cityName = cityName.substring(0,cityName.length()-1);
                }
            }
            Logger.debug("ChooseBankBranchActivity","after: cityName:"+cityName + " countyName:"+countyName+" parentBankCode:"+parentBankCode);
        }
    }

    @Override
    public void setupAgentWeb() {
        filterEdit      = findViewById(R.id.bind_choice_filter_edit);
        countryListView = findViewById(R.id.bind_choice_country_lvcountry);
        sideBar         = findViewById(R.id.bind_choice_sidrbar);
        letterDialog    = findViewById(R.id.bind_choice_dialog);
        titleView  = findViewById(R.id.tvCenter);
        titleView.setText("选择支行");
        pinyinComparator  = new BankBranchComparator();
        sideBar.setTextView(letterDialog);

        // position indexes the adapter's current data, which may be the filtered list. The result
        // carries the bank number under branchcode and the name under branchname.
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String branchCode = ((BankBranch) branchAdapter.getItem(position)).getBankNo();
                String branchName = ((BankBranch) branchAdapter.getItem(position)).getBankName();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putString("branchname",branchName);
                bundle.putString("branchcode",branchCode);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        //根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterBranches(s.toString());
            }
        });
        // The presenter must exist before requestBranches, which calls it directly. The list
        // adapter is only created later, in showBranches.
        presenter = new BankBranchPresenter(ChooseBankBranchActivity.this,this);
        requestBranches();
    }

    @Override
    public void initViews() {
        
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     * @param countryName
     */
    public final void filterBranches(String countryName){
        // With empty text the full list is reused as-is, so the sort below reorders branchList
        // itself. Otherwise a new list collects the branches whose name contains the text,
        // skipping empty names.
        List<BankBranch> branchs =  new ArrayList<BankBranch>();
        if(TextUtils.isEmpty(countryName)){
            branchs = branchList;
        }else{
            try{
                branchs.clear();
                if(branchList != null){
                    for(BankBranch branch : branchList){
                        String name = branch.getBankName();
                        if(!TextUtils.isEmpty(name)){
                            if(name.contains(countryName)){
                                branchs.add(branch);
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // branchs is null only when the text is empty and no list has loaded yet. Nothing is shown
        // until both a loaded list and an adapter exist, which happens after the first non-empty
        // response.
        if(branchs != null && branchAdapter != null){
            //根据a-z进行排序源数据
            Collections.sort(branchs,pinyinComparator);
            branchAdapter.setData(branchs);
        }
    }

    public final void requestBranches(){
        BankBranchRequest request = null;
        String areaName = "";
        // Picks the area name for the current level, skipping forward past empty names. At level 0
        // with an empty county and a non-empty city, the request uses the city and the level
        // becomes 1. With both empty, it uses the province and the level becomes 2.
        if(searchLevel == 0){
            //从县
            if(TextUtils.isEmpty(countyName)){
                //从市
                if(TextUtils.isEmpty(cityName)){
                    //从省
                    searchLevel = 2;
                    areaName = provinceName;
                }else{
                    searchLevel = 1;
                    areaName = cityName;
                }
            }else{
                areaName = countyName;
            }
        }else if(searchLevel == 1){
            //从市
           if(TextUtils.isEmpty(cityName)){
               //从省
               searchLevel = 2;
               areaName = provinceName;
           }else{
               searchLevel = 1;
               areaName = cityName;
           }
        }else if(searchLevel == 2){
            //从省
            areaName = provinceName;
        }else{
            // Past level 2 there is no wider area, so the chain of retries ends here with a "no
            // branch information" toast and no request.
            ToastUtil.show("暂无支行信息");
            return;
        }
        // Each call sends the parent bank code with a single area name; the results come back
        // through showBranches.
        request = new BankBranchRequest(parentBankCode,areaName);
        presenter.loadBankBranches(request);
    }


    @Override
    public void showBranches(ArrayList<BankBranch> branches) {
        // An empty or null reply widens the search by one level and requests again. For example, a
        // county search returning nothing moves to the city, then to the province, then stops at
        // level 3. A non-empty reply replaces the stored list and builds a new adapter around that
        // same list object.
        if(branches == null || branches.size() == 0){
            searchLevel += 1;
            requestBranches();
            return ;
        }else{
            branchList = branches;
            branchAdapter = new BankBranchAdapter(ChooseBankBranchActivity.this, branches,0);
            countryListView.setAdapter(branchAdapter);
            branchAdapter.notifyDataSetChanged();
        }
    }
}
