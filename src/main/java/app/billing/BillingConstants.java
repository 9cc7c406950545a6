/*
 * Reads nine subscription product ids from string resources when the class is first loaded and
 * exposes them three ways: as constants, as an ordered id list, and as a matching list of product
 * entries typed "subs". The static block runs on first access, so the application context from
 * ExtApplication must already exist at that point. Both lists hold the ids in the same order, with
 * the weekly id first and the lorranor weekly id last.
 */
package app.billing;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.R;

import java.util.List;

import checks.RuntimeHelpers;

import bindings.ViewBindings;

import products.ProductCatalog;

import app.billing3.ProductInfo;
import app.billing3.ProductInfoBuilder;

public final class BillingConstants extends ProductCatalog {

	public static final String weeklyId;
	public static final String sixMonthId;
	public static final String twelveMonthId;
	public static final String threeMonthId;
	public static final String oneMonthId;
	public static final String oneMonthWithoutTrialId;
	public static final List productIds;
	public static final List subscriptionProducts;
	public static final BillingConstants instance;
	public static final String weekAdaptationId;
	public static final String weekLorranorId;
	public static final String weekFreqShiftId;

	static {
		// The singleton is created first; every field of this class is static, so the ids below do
		// not depend on this object.
		instance = new BillingConstants();
		String id = ExtApplication.getAppContext().getString(R.string.subscription_id_week);
		// Each read is followed by a not-null check whose message quotes the resource call that
		// produced the value.
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026ing.subscription_id_week)");
		weeklyId = id;
		id = ExtApplication.getAppContext().getString(R.string.subscription_id_1_month);
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026.subscription_id_1_month)");
		oneMonthId = id;
		id = ExtApplication.getAppContext().getString(R.string.subscription_id_1_month_wot);
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026scription_id_1_month_wot)");
		oneMonthWithoutTrialId = id;
		id = ExtApplication.getAppContext().getString(R.string.subscription_id_3_month);
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026.subscription_id_3_month)");
		threeMonthId = id;
		id = ExtApplication.getAppContext().getString(R.string.subscription_id_6_month);
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026.subscription_id_6_month)");
		sixMonthId = id;
		id = ExtApplication.getAppContext().getString(R.string.subscription_id_12_month);
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026subscription_id_12_month)");
		twelveMonthId = id;
		id = ExtApplication.getAppContext().getString(R.string.subscription_id_week_adaptation);
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026ption_id_week_adaptation)");
		weekAdaptationId = id;
		id = ExtApplication.getAppContext().getString(R.string.subscription_id_week_freq_shift);
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026ption_id_week_freq_shift)");
		weekFreqShiftId = id;
		id = ExtApplication.getAppContext().getString(R.string.subscription_id_week_lorranor);
		RuntimeHelpers.checkNotNullExpressionValue(id, "getContext().getString(R\u2026ription_id_week_lorranor)");
		weekLorranorId = id;
		// The order here fixes each id's index in productIds; for example, threeMonthId is at
		// index 3.
		productIds = ViewBindings.listOf(new String[]{weeklyId, oneMonthId, oneMonthWithoutTrialId, threeMonthId, sixMonthId, twelveMonthId,
				weekAdaptationId, weekFreqShiftId, weekLorranorId});
		// There are nine slots, one per id above. Adding an id means growing both this size and
		// the index assignments below.
		ProductInfo[] products = new ProductInfo[9];
		// Each entry gets a new builder that sets only productId and productType.
		ProductInfoBuilder builder = new ProductInfoBuilder();
		builder.productId = weeklyId;
		// Every entry uses the "subs" type, because BillingRepository2.queryProductDetails rejects
		// the list if the types differ (ignoring "play_pass_subs").
		builder.productType = "subs";
		products[0] = builder.build();
		builder = new ProductInfoBuilder();
		builder.productId = oneMonthId;
		builder.productType = "subs";
		products[1] = builder.build();
		builder = new ProductInfoBuilder();
		builder.productId = oneMonthWithoutTrialId;
		builder.productType = "subs";
		products[2] = builder.build();
		builder = new ProductInfoBuilder();
		builder.productId = threeMonthId;
		builder.productType = "subs";
		products[3] = builder.build();
		builder = new ProductInfoBuilder();
		builder.productId = sixMonthId;
		builder.productType = "subs";
		products[4] = builder.build();
		builder = new ProductInfoBuilder();
		builder.productId = twelveMonthId;
		builder.productType = "subs";
		products[5] = builder.build();
		builder = new ProductInfoBuilder();
		builder.productId = weekAdaptationId;
		builder.productType = "subs";
		products[6] = builder.build();
		builder = new ProductInfoBuilder();
		builder.productId = weekFreqShiftId;
		builder.productType = "subs";
		products[7] = builder.build();
		builder = new ProductInfoBuilder();
		builder.productId = weekLorranorId;
		builder.productType = "subs";
		products[8] = builder.build();
		// Same order as productIds, so index i in both lists refers to the same subscription.
		subscriptionProducts = ViewBindings.listOf(products);
	}

}
