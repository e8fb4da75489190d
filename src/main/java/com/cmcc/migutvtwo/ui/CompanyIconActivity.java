/*
 * Lists company brands in an indexable list and opens a brand's page after a password prompt.
 * onCreate sets up the toolbar, list view and loading dialog, then loads the brand list. The
 * adapter reports item taps to onClick, which stores the tapped brand in selectedBrand and opens
 * the password dialog. Its confirm calls fetchCompanyPage, which asks for a page id for that
 * password and brand. A page id opens MiguSuperCardActivity; anything else shows an alert dialog.
 * selectedBrand is shared between the tap and the callback and is cleared after every response.
 */
package com.cmcc.migutvtwo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.ApiService;
import com.cmcc.migutvtwo.bean.CompanyBrand;
import com.cmcc.migutvtwo.bean.CompanyListResponse;
import com.cmcc.migutvtwo.bean.CompanyPageResponse;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.ui.fragment.PasswordDialogFragment;
import com.cmcc.migutvtwo.ui.fragment.WhiteAlertDialogFragment;
import com.cmcc.migutvtwo.ui.widget.LoadingDialog;
import com.cmcc.migutvtwo.ui.widget.indexrecyclerview.IndexableRecyclerView;
import com.cmcc.migutvtwo.ui.widget.indexrecyclerview.IndexedBrandAdapter;
import com.cmcc.migutvtwo.util.ApiClient;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CompanyIconActivity extends AppCompatActivity implements View.OnClickListener {
    private IndexableRecyclerView recyclerView;
    private IndexedBrandAdapter brandAdapter;
    private ImageView searchButton, backButton;
    private CompanyBrand selectedBrand;
    private LoadingDialog loadingDialog;

    /**
     * Used both when the page response has no id and when the request fails, so the user sees the
     * same alert in either case.
     */
    private void showFallbackFragment() {
        WhiteAlertDialogFragment alertDialogFragment = WhiteAlertDialogFragment.newInstance();
        alertDialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Preconditions: selectedBrand is set by an item tap and loadingDialog exists from
     * initToolbar. The isLoadingShown check drops a confirm that arrives while a request is in
     * flight, so a double confirm sends only one request.
     */
    private void fetchCompanyPage(String password) {
        if (!loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
            ApiService apiService = ApiClient.createCachedService(UrlConfig.apiUrl, ApiService.class, this);
            apiService.getCompanyPage(password, selectedBrand.getCompanyId(), new Callback<CompanyPageResponse>() {
                @Override
                public void success(CompanyPageResponse response, Response response2) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Success needs a body with a non-empty id; a null response, a null body or an
                    // empty id all fall through to the alert.
                    if (response != null && response.getBody() != null && !TextUtils.isEmpty(response.getBody().getId())) {
                        Intent intent = new Intent(CompanyIconActivity.this, MiguSuperCardActivity.class);
                        intent.putExtra("PARAM_PAGE_ID", response.getBody().getId());
                        startActivity(intent);
                    } else {
                        showFallbackFragment();
                    }
                    // Cleared after every outcome, so each new request needs a fresh item tap.
                    selectedBrand = null;
                }

                @Override
                public void failure(RetrofitError error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showFallbackFragment();
                    selectedBrand = null;
                }
            });
        }
    }

    /**
     * Links the password dialog's confirm to the page request, passing the typed password through
     * unchanged.
     */
    private PasswordDialogFragment.OnInputListener pickerListener = new PasswordDialogFragment.OnInputListener() {

        @Override
        public void onConfirm(String password) {
            fetchCompanyPage(password);
        }
    };

    private void showPickerFragment() {
        PasswordDialogFragment dialogFragment = PasswordDialogFragment.newInstance();
        dialogFragment.setOnInputListener(pickerListener);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Also finds the list view and creates the loading dialog, so it must run before loadCompanies
     * and before any page request.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.iv_back);
        searchButton = (ImageView) toolbar.findViewById(R.id.iv_search);

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(this);
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        recyclerView = (IndexableRecyclerView) findViewById(R.id.indexable_recyclerview);
        loadingDialog = new LoadingDialog(this, 1);
    }

    /**
     * Uses the backup JSON base URL rather than apiUrl. The adapter is created on the first
     * non-empty result with this activity as its item listener, which is how ll_item taps reach
     * onClick; later results only replace its data.
     */
    private void loadCompanies() {
        ApiService apiService = ApiClient.createCachedService(UrlConfig.jsonUrlBackup, ApiService.class, this);
        apiService.getCompanyList(new Callback<CompanyListResponse>() {
            @Override
            public void success (CompanyListResponse listResponse, Response response) {
                if (listResponse != null && listResponse.getData() != null && listResponse.getData().size() > 0) {
                    List<CompanyBrand> companyList = listResponse.getData();
                    if (brandAdapter == null) {
                        brandAdapter = new IndexedBrandAdapter(CompanyIconActivity.this, companyList);
                        brandAdapter.setOnItemClickListener(CompanyIconActivity.this);
                        recyclerView.setAdapter(brandAdapter);
                    } else {
                        brandAdapter.setData(companyList);
                    }
                } else {
                    onCompaniesEmpty();
                }
            }

            @Override
            public void failure (RetrofitError retrofitError) {
                onCompaniesEmpty();
            }
        });
    }

    private void onCompaniesEmpty() {
    }



    @Override
    public void onClick(View v) {
        // The ll_item case expects the tapped view's tag to be a CompanyBrand; any other tag type
        // makes the cast throw.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchNewActivity.class));
                break;
            case R.id.ll_item:
                selectedBrand = (CompanyBrand) v.getTag();
                showPickerFragment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initToolbar must run before loadCompanies, because the list callback uses recyclerView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp);
        initToolbar();
        loadCompanies();
    }
}
