/*
 * Lists purchasable products, each given as one string whose fields are separated by a fixed
 * marker: field 0 is the product code, field 1 the name, and field 2 an integer shown divided by
 * 100. bindProduct splits the string and shows the name and price. When a listener is already set,
 * it also wires a click that passes the code, name and price to that listener.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.api.LiveUserApi;
import com.cmcc.migutvtwo.constant.UrlConfig;
import com.cmcc.migutvtwo.util.ApiClient;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> products;
    /**
     * Read at bind time; setting it later affects only rows bound afterwards.
     */
    private ProductAdapter.OnProductClickListener listener;
    private LayoutInflater inflater;
    private LiveUserApi apiService;

    public ProductAdapter(Context context, List<String> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);

        apiService = ApiClient.createCachedService(UrlConfig.cltUrlBackup, LiveUserApi.class, context);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindProduct((ProductAdapter.ProductViewHolder) holder, position);
    }

    public void bindProduct(final ProductAdapter.ProductViewHolder holder, final int position) {
        // Hidden on every bind; no path here shows it.
        holder.givingText.setVisibility(View.GONE);

        //绑定数据
        try {
            // E.g. "P1@￥￥@Gift@￥￥@1599" splits into P1, Gift and 1599; the name is field 1.
            String product = products.get(position).split("@￥￥@")[1];
            holder.productText.setText(product);
            // Names containing the checked literal get the suffix appended to the price; integer
            // division truncates, so 1599 shows as 15.
            if (product.indexOf("月") != -1) {
                holder.priceText.setText((Integer.parseInt(products.get(position).split("@￥￥@")[2]) / 100) + "/月");
            } else {
                holder.priceText.setText((Integer.parseInt(products.get(position).split("@￥￥@")[2]) / 100) + "");
            }


            //填充数据完成

            if (listener != null)
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //传递商品编码、名称、价格
                        listener.onItemClick(v, position, products.get(position).split("@￥￥@")[0], products.get(position).split("@￥￥@")[1], (Integer.parseInt(products.get(position).split("@￥￥@")[2]) / 100+""), "");
                    }
                });
        } catch (NumberFormatException e) {
        } catch (NullPointerException e) {
        }catch (IndexOutOfBoundsException e){
        }


    }

    public void setOnProductClickListener(ProductAdapter.OnProductClickListener listener) {
        this.listener = listener;
    }

    public void setProducts(List<String> products) {
        // Does not notify; callers must refresh the adapter for the new list to show.
        this.products = products;
    }


    public ProductAdapter.ProductViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pay_product, parent, false);
        ProductAdapter.ProductViewHolder holder = new ProductAdapter.ProductViewHolder(view);
        return holder;
    }

    public interface OnProductClickListener {
        /**
         * 点击回调
         *
         * @param view         被点击的视图
         * @param position     位置
         * @param productId    商品包编码
         * @param productName  商品名称
         * @param productPrice 商品价格
         * @param tip          提示
         */
        public void onItemClick(View view, int position, String productId, String productName, String productPrice, String tip);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView iconDrill;
        TextView productText;
        TextView priceText;
        TextView givingText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.iconDrill = (ImageView) itemView.findViewById(R.id.Iv_drill);
            this.productText = (TextView) itemView.findViewById(R.id.Tv_product);
            this.priceText = (TextView) itemView.findViewById(R.id.Tv_price);
            this.givingText = (TextView) itemView.findViewById(R.id.Tv_product_giving);
        }
    }
}
