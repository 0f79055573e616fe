/*
 * Fetches a gzip-compressed, serialized Properties table over HTTP from a fixed local endpoint and
 * answers key lookups against it; the many string constants name that table's keys, prefixes and
 * suffixes. The no-argument constructor runs init, which reads the whole response through
 * readFromURLStream, decompresses it and deserializes it through the class-filtering stream from
 * createPropertiesInputStream. Every failure on that path is logged and swallowed, leaving zram
 * null. isProperty, getProperty and count all accept that null state, and setZRAM can supply or
 * replace the table after the boolean constructor skips the fetch.
 */
package com.ixlenex.parameters;

import com.ixlenex.logger.MLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

/**
 *	A class that streams the gzipped, serialized zram properties from the local POS server.
 *	Note: Connects to: http://localhost/pos/bowndi/SmartParameters?zram
 */
public class SmartParameters {
	/**
	 * Holds the loaded table that every lookup method reads. It is null after the boolean
	 * constructor, after a failed fetch in init, or after setZRAM(null), and each reader checks
	 * for null rather than assuming a load succeeded; count returning -1 is the only outward sign
	 * that no table is present.
	 */
	private Properties zram;
	
	/**
	 * Every constant below is a compile-time String or int constant, so Java copies its value into
	 * each class that uses it, and changing a key here reaches callers only once they are
	 * recompiled too. PROP_ZRAM_VERSION names a key inside the table, while ZRAM_VERSION is a
	 * separate int; nothing in this class reads that key or compares it with the number.
	 */
	public static final String PROP_ZRAM_VERSION= "ZRAM.version";
	public static final int	ZRAM_VERSION = 22;
	public static final String PROP_FILE_VERSION= "FILE.version";
	/**
	 * The GENERIC.* keys are complete dotted names that can go straight to getProperty, unlike the
	 * bare fragments further down that match nothing until a prefix is put in front of them.
	 */
	public static final String PROP_DIVISION_NUMBER	 = "GENERIC.division_number";
	public static final String	PROP_STORE_NUMBER = "GENERIC.store_number";
	public static final String	PROP_STATE    = "GENERIC.state_code";
	public static final String	PROP_COMPANY_NAME         = "GENERIC.company_name";
	public static final String	PROP_COMPANY_ADDR_1       = "GENERIC.company_address_line1";
	public static final String	PROP_COMPANY_ADDR_2       = "GENERIC.company_address_line2";
	public static final String	PROP_PHONE_AREA_CODE	  = "GENERIC.phone_area_code";
	public static final String	PROP_PHONE_NUMBER         = "GENERIC.phone_number";
	public static final String PROP_STORE_NAME			= "GENERIC.store_name";
	/**
	 * PROP_SPECIAL_FUNCTION and the five fragments after it contain no dot, so appending one
	 * directly, such as PROP_SPECIAL_FUNCTION plus PROP_SPECIAL_FUNCTION_CLOSED, gives
	 * SPECIAL_FUNCTIONclosed; any separator or number has to be supplied when they are joined.
	 */
	public static final String	PROP_SPECIAL_FUNCTION     = "SPECIAL_FUNCTION";
	public static final String	PROP_SPECIAL_FUNCTION_VALID_INQ   = "valid_inq";
	public static final String	PROP_SPECIAL_FUNCTION_CLOSED      = "closed";
	public static final String	PROP_SPECIAL_FUNCTION_OFFLINE     = "offline";
	public static final String	PROP_SPECIAL_FUNCTION_CHECKER     = "checker";
	public static final String	PROP_SPECIAL_FUNCTION_MANAGER_LEVEL     = "manager_level";
	/**
	 * The SKN.* keys use the field words minimum_digits and maximum_digits, and the same strings
	 * reappear unprefixed as PROP_ID_MIN_DIGITS, PROP_MIN_DIGITS and PROP_BANKCARD_MAX_DIGITS, so
	 * those fragments hold interchangeable values.
	 */
	public static final String	PROP_ITEM_MIN         = "SKN.minimum_digits";
	public static final String	PROP_ITEM_MAX         = "SKN.maximum_digits";
	public static final String	PROP_ITEM_CHECK_DIGIT = "SKN.check_digit";
	/**
	 * PROP_CASH and PROP_CHECK are bare section words with no trailing dot, and the ADVANCED_PAY
	 * fragments that follow are lowercase words with no separator of their own.
	 */
	public static final String	PROP_CASH                        = "CASH";
	public static final String	PROP_CHECK                       = "CHECK";

	public static final String	PROP_ADVANCED_PAY        = "ADVANCED_PAY";
	public static final String	PROP_APPLY_AS_CREDIT        = "apply_as_credit";
	public static final String	PROP_CASH_BUCKET = "cash_bucket";
	/**
	 * change_limit and open_drawer reappear as PROP_FORMS_CHANGE_LIMIT and PROP_FORMS_OPEN_DRAWER;
	 * because the CASH_TENDERS prefixes end in a dot, PROP_FORMS_CASH plus PROP_FORMS_CHANGE_LIMIT
	 * gives CASH_TENDERS.CASH.change_limit.
	 */
	public static final String	PROP_CHANGE_LIMIT  = "change_limit";
	public static final String	PROP_REFUND_TYPE  = "refund_type";
	public static final String	PROP_OPEN_DRAWER  = "open_drawer";

	/**
	 * These two carry the function number inside the section name, SPECIAL_FUNCTION_17 and
	 * SPECIAL_FUNCTION_57, and are complete keys for getProperty without any joining.
	 */
	public static final String PROP_SPEC_FUNC_17_THRESHOLD = "SPECIAL_FUNCTION_17.cash_pickup_threshold";
	public static final String	PROP_SPEC_FUNC_57_OPEN_DRAWER = "SPECIAL_FUNCTION_57.open_drawer";
	/**
	 * The three PRINTER.valid_line keys are separate literals; nothing here builds them from an
	 * index, so another line number would need its own constant.
	 */
	public static final String	PROP_PRINTER_LAST_MDSE_LINE_KEY	= "PRINTER.lastmdse_line_key";
	public static final String	PROP_PRINTER_VALID_LINE_1		= "PRINTER.valid_line_1";
	public static final String	PROP_PRINTER_VALID_LINE_2		= "PRINTER.valid_line_2";
	public static final String	PROP_PRINTER_VALID_LINE_3		= "PRINTER.valid_line_3";
	/**
	 * HOUSECARD.floor_limit is a complete key, while PROP_ID_HOUSECARD below is the bare word
	 * HOUSECARD listed with the ID fragments; the two are not interchangeable in a lookup.
	 */
	public static final String	PROP_FLOOR_LIMIT         = "HOUSECARD.floor_limit";
	public static final String	PROP_LOGIN_NUM_DIGITS         = "LOGIN.num_digits";
	public static final String	PROP_LOGIN_CHECK_DIGIT        = "LOGIN.check_digit";
	public static final String	PROP_LOGIN_PIN_REQUIRED        = "LOGIN.PIN_required";
	/**
	 * PROP_LICENSE extends PROP_ID with .LICENSE, and the four license keys extend PROP_LICENSE
	 * again: PROP_LICENSE, a dot and PROP_ID_MIN_DIGITS reproduce ID.LICENSE.minimum_digits
	 * exactly, so these literals follow a three-level layout.
	 */
	public static final String	PROP_ID         = "ID";
	public static final String PROP_LICENSE				= "ID.LICENSE";
	public static final String	PROP_LICENSE_MIN         	= "ID.LICENSE.minimum_digits";
	public static final String	PROP_LICENSE_MAX         	= "ID.LICENSE.maximum_digits";
	public static final String	PROP_LICENSE_NEARBY      	= "ID.LICENSE.nearby_states";
	public static final String	PROP_LICENSE_CHECK_OPTIONS  = "ID.LICENSE.check_options";
	/**
	 * The bare words HOUSECARD through NONE and the lowercase fields flags through maximum_digits
	 * have no separators; joined with dots under PROP_ID, for example ID, MICR and flags, they
	 * give ID.MICR.flags, the same shape as the license keys.
	 */
	public static final String	PROP_ID_HOUSECARD        = "HOUSECARD";
	public static final String	PROP_ID_MICR             = "MICR";
	public static final String	PROP_ID_MISC4            = "MISC4";
	public static final String	PROP_ID_MISC5              = "MISC5";
	public static final String	PROP_ID_OTHER            = "OTHER";
	public static final String	PROP_ID_NONE             = "NONE";
	public static final String	PROP_ID_FLAGS            = "flags";
	public static final String	PROP_ID_FLAGS2            = "flags2";
	public static final String	PROP_ID_DESCRIPTION      = "description";
	public static final String	PROP_ID_MIN_DIGITS       = "minimum_digits";
	public static final String	PROP_ID_MAX_DIGITS      = "maximum_digits";
	/**
	 * PROP_ID_MICR_STORE is already a complete key despite sharing the PROP_ID_ naming of the
	 * fragments above, so prefixing it with PROP_ID again would give ID.ID.micr_store.
	 */
	public static final String	PROP_ID_MICR_STORE       = "ID.micr_store";
	public static final String	PROP_IDPROMPT_ALL_CASH_RTNS         	= "ID_PROMPT.all_cash_rtns";
	public static final String	PROP_IDPROMPT_UNRECEIPTED_CASH_RTNS     = "ID_PROMPT.unreceipted_cash_rtns";
	public static final String	PROP_IDPROMPT_MANAGER_OVERRIDE_RTNS     = "ID_PROMPT.mgr_override_rtns";
    public static final String  PROP_SUPPRESS_CUST_NAME    			    = "PRINT.suppress_customer_name";
    public static final String  PROP_SUPPRESS_CUST_ACCOUNT_NUMBER       = "PRINT.suppress_customer_number";
	public static final String	PROP_PRINT_CHECK_DECLINE_FORM 			= "PRINT.check_decline_form";
    public static final String  PROP_PRINT_ID_NUMBER          	        = "PRINT.id_number";
    public static final String  PROP_PRINT_RETURN_LABELS	       		= "PRINT.return_labels";
    /**
     * PROP_PRINT_NO_RETURN_POLICY_STATEMENTS maps to PRINT.return_policy_statements, without the
     * word no; getProperty matches the key string, so callers get that key's value as stored,
     * whatever the constant name suggests.
     */
    public static final String  PROP_PRINT_NO_RETURN_POLICY_STATEMENTS  = "PRINT.return_policy_statements";
    public static final String  PROP_PRINT_REFUND_DOC_FORM    	  		= "PRINT.refund_doc_form";
    public static final String  PROP_PRINT_DEBIT_STORE_COPY	    		= "PRINT.debit_store_copy";
    public static final String  PROP_PRINT_SHOPPING_PASS           		= "PRINT.shopping_pass";
    public static final String  PROP_PRINT_HOLDTAG_1DAY            		= "PRINT.holdtag_1day";
    public static final String  PROP_PRINT_HOLDTAG_2DAY            		= "PRINT.holdtag_2day";
    public static final String  PROP_PRINT_HOLDTAG_3DAY            		= "PRINT.holdtag_3day";
    public static final String  PROP_PRINT_THANK_YOU_MESSAGE      		= "PRINT.thank_you_message";
	public static final String  PROP_PRINT_THANK_YOU_MESSAGE2 	  		= "PRINT.thank_you_message2";
	public static final String	PROP_PRINT_NO_REBATE_FORMS              = "PRINT.no_rebate_forms";
	/**
	 * PROP_PRINT_MAIL_MOC_PHONE maps to PRINT.send_check_phone; lookups go by that key, not by the
	 * words in the constant name.
	 */
	public static final String	PROP_PRINT_MAIL_MOC_PHONE               = "PRINT.send_check_phone";
	public static final String	PROP_PRINT_X_ACCT_RES_TAG        		= "PRINT.x_acct_reserve_tag";
	public static final String	PROP_PRINT_GIFT_RECEIPT                 = "PRINT.gift_receipts";
	public static final String	PROP_PRINT_RETURNED_CHECK_FEE           = "PRINT.returned_check_fee";
    public static final String  PROP_PRINT_RECEIPT_BARCODE              = "PRINT.receipt_barcode";
	/**
	 * PROP_DIVISION and the five fragments after it have no separators; maximum_digits and
	 * minimum_digits here hold the same strings as the ID and digit fragments above.
	 */
	public static final String	PROP_DIVISION			= "DIVISION";
	public static final String	PROP_DIV_NAME			= "division_name";
	public static final String	PROP_CHECK_DIGIT		= "check_digit";
	public static final String	PROP_MAX_DIGITS         = "maximum_digits";
	public static final String	PROP_MIN_DIGITS         = "minimum_digits";
	public static final String	PROP_AUTH_TYPE			= "auth_type";
	/**
	 * The tax keys are split across two sections, TAX_TABLE and TAX_RATE, and a second TAX_TABLE
	 * set with an _2 suffix appears near the end of the class.
	 */
	public static final String	PROP_TAX_NON_REPEATING_CYCLE	= "TAX_TABLE.non_repeating_cycle";
	public static final String	PROP_TAX_REPEATING_CYCLE 		= "TAX_TABLE.repeating_cycle";
	public static final String	PROP_TAX_REPEATING_DOLLAR		= "TAX_TABLE.repeating_dollar_amt";
	public static final String	PROP_TAX_REPEATING_TAX         	= "TAX_TABLE.repeating_tax_amt";
	public static final String	PROP_TAX_NORMAL_RATE	= "TAX_TABLE.tax_rate";
	public static final String	PROP_TAX_SPECIAL_FLAG 	= "TAX_RATE.special_tax_flag";
	public static final String	PROP_TAX_LOCAL_RATE 	= "TAX_RATE.local_tax_rate";
	public static final String	PROP_TAX_FOOD_RATE 	= "TAX_RATE.food_tax_rate";
	public static final String	PROP_TAX_RESTAURANT_RATE = "TAX_RATE.restaurant_tax_rate";
	public static final String	PROP_TAX_POP_RATE        = "TAX_RATE.pop_tax_rate";
	/**
	 * PROP_TAX_SODA_RATE holds the same string as PROP_TAX_POP_RATE, TAX_RATE.pop_tax_rate, so
	 * both names read one entry and always return the same value.
	 */
	public static final String	PROP_TAX_SODA_RATE 	= "TAX_RATE.pop_tax_rate";
	public static final String	PROP_TAX_CARE_RATE 	= "TAX_RATE.care_tax_rate";
	public static final String	PROP_TAX_FUR_RATE 	= "TAX_RATE.fur_tax_rate";
	public static final String	PROP_TAX_LIQUOR_RATE 	= "TAX_RATE.liquor_tax_rate";
	public static final String	PROP_TAX_SPECIAL_RATE 	= "TAX_RATE.special_tax_rate";
	public static final String	PROP_TAX_BREAK_1 			= "TAX_RATE.tax_break_1";
	public static final String	PROP_TAX_BREAK_2 			= "TAX_RATE.tax_break_2";
    public static final String	PROP_TAX_DEFAULT_TAX  		= "TAX_RATE.default_tax_flag";
    public static final String	PROP_TAX_HOLIDAY_START  	= "TAX_RATE.holiday_start";
    public static final String	PROP_TAX_HOLIDAY_END  		= "TAX_RATE.holiday_end";
    public static final String	PROP_TAX_HOLIDAY_GRACE 		= "TAX_RATE.holiday_return_end";
    public static final String	PROP_TAX_HOLIDAY_RULE  		= "TAX_RATE.holiday_tax_rule";
    public static final String	PROP_TAX_ALLOW_PRODUCT  	= "TAX_EXEMPT.allow_no_tax_product";
    /**
     * These four end in an underscore so an index can follow: appending 1 to
     * PROP_TAX_HOLIDAY_PROD_CODE gives TAX_RATE.holiday_product_code_1, and
     * PROP_TAX_HOLIDAY_AMOUNT plus 1 gives TAX_RATE.holiday_amount_1; the ct_ pair works the same
     * way.
     */
    public static final String	PROP_TAX_HOLIDAY_PROD_CODE  = "TAX_RATE.holiday_product_code_";
    public static final String	PROP_TAX_HOLIDAY_AMOUNT  	= "TAX_RATE.holiday_amount_";
    public static final String	PROP_TAX_CT_PROD_CODE  		= "TAX_RATE.ct_product_code_";
    public static final String	PROP_TAX_CT_THRESHOLD  		= "TAX_RATE.ct_threshold_";

    /**
     * PROP_BANKCARD ends in a dot and each four-letter sub-prefix below ends in one too, so
     * PROP_BANKCARD, a sub-prefix and a field such as PROP_BANKCARD_MAX_DIGITS concatenate into a
     * three-part key of the same shape as the card floor-limit literal just below.
     */
    public static final String PROP_BANKCARD_FLOOR_LIMIT   = "BANKCARD.floor_limit";
	public static final String PROP_BANKCARD_AMEX_FLOOR_LIMIT   = "BANKCARD.AMEX.floor_limit";
	public static final String	PROP_BANKCARD              = "BANKCARD.";
	public static final String	PROP_BANKCARD_AMEX              = "AMEX.";
	public static final String	PROP_BANKCARD_DSCV              = "DSCV.";
	public static final String	PROP_BANKCARD_MAST              = "MAST.";
	public static final String	PROP_BANKCARD_VISA              = "VISA.";
	public static final String	PROP_BANKCARD_MIN_DIGITS         = "minimium_digits"; //bug in the ZRAM
	public static final String	PROP_BANKCARD_MAX_DIGITS         = "maximum_digits";
	/**
	 * check_digit and dollar_decline are bare fields that go after a sub-prefix with no extra dot,
	 * since the sub-prefix already ends in one.
	 */
	public static final String	PROP_BANKCARD_CHECK_DIGIT        = "check_digit";
	public static final String	PROP_BANKCARD_DOLLAR_DECLINE     = "dollar_decline";

	/**
	 * GIFT_CERTIFICATE uses min_digits and max_digits rather than the minimum_digits and
	 * maximum_digits spelling used by the SKN, ID and card keys, so the shared digit fragments
	 * cannot build these keys.
	 */
	public static final String PROP_GIFT_CERTIFICATE_MIN_DIGITS = "GIFT_CERTIFICATE.min_digits";
	public static final String PROP_GIFT_CERTIFICATE_MAX_DIGITS = "GIFT_CERTIFICATE.max_digits";
	public static final String PROP_GIFT_CERTIFICATE_CHECK_DIGIT = "GIFT_CERTIFICATE.check_digit";
	/**
	 * The RETURN.* keys are complete names, and the section is scattered: more RETURN keys appear
	 * further down, including PROP_USE_DCR_FOR_ALL_RETURNS among the ADJUSTMENT and CHECK keys.
	 */
	public static final String PROP_CASH_REFUND_LIMIT = "RETURN.cash_refund_limit";
	public static final String PROP_SEND_CHECK_MINIMUM = "RETURN.send_check_minimum";
	/**
	 * PROP_BETWEEN_REFUND_TYPE is the complete key RETURN.refund_type, whereas PROP_REFUND_TYPE
	 * above is only the fragment refund_type; passing the fragment alone to getProperty looks up a
	 * different key.
	 */
	public static final String PROP_BETWEEN_REFUND_TYPE = "RETURN.refund_type";
	public static final String PROP_CASH_WHO_CARES_LIMIT = "RETURN.cash_who_cares_limit";
	public static final String PROP_RETURN_MAX  = "RETURN.max_days";
	public static final String PROP_BRIDAL_RETURN_MAX  = "RETURN.bridal_max_days";
	public static final String PROP_RESTRICTED_UNRECEIPTED_RETURNS  = "RETURN.unreceipted_restricted";
	public static final String PROP_ALLOW_HOUSECARD_CREDIT_UNRECEIPTED  = "RETURN.allow_housecard_credit_unreceipted";
	public static final String PROP_ALLOW_HOUSECARD_CREDIT_MDB_ORIG_FOP  = "RETURN.allow_housecard_credit_mdb_orig_fop";
	public static final String PROP_ENDORSE_REFUND_DOCS 			= "RETURN.frank_refund_docs";

	public static final String PROP_PRICE_ADJUST_MAX   = "ADJUSTMENT.days";
	public static final String PROP_PRICE_ADJUST_AVAILABLE   = "ADJUSTMENT.available";
	public static final String PROP_USE_DCR_FOR_ALL_RETURNS = "RETURN.all_dcr";
	/**
	 * The four franking statements are numbered keys with one constant each; PROP_CHECK_NUMBER_IDS
	 * here and PROP_FORMS_NUMBER_OF_IDS_ON_CHECK under CASH_TENDERS are different keys, so each
	 * returns its own entry.
	 */
	public static final String PROP_CHECK_FRANKING_STMT1    = "CHECK.franking_statement1";
	public static final String PROP_CHECK_FRANKING_STMT2    = "CHECK.franking_statement2";
	public static final String PROP_CHECK_FRANKING_STMT3    = "CHECK.franking_statement3";
	public static final String PROP_CHECK_FRANKING_STMT4    = "CHECK.franking_statement4";
	public static final String PROP_CHECK_NUMBER_IDS    = "CHECK.number_of_ids";
	/**
	 * CHECK.floor_limit is one of several floor-limit keys, alongside the HOUSECARD and BANKCARD
	 * ones; each section keeps its own value.
	 */
	public static final String PROP_CHECK_FLOOR_LIMIT
					= "CHECK.floor_limit";
	/**
	 * The GIFT_CARD.* keys are complete names; amounts and percentages come back as text, and any
	 * number parsing, including handling of the empty string a missing key returns, is left to the
	 * caller since this class parses nothing.
	 */
	public static final String PROP_GIFTCARD_YEARS_REDEEMABLE = "GIFT_CARD.years_redeemable";
	public static final String PROP_GIFTCARD_MIN_AMOUNT = "GIFT_CARD.min_amount";
	public static final String PROP_GIFTCARD_MAX_AMOUNT = "GIFT_CARD.max_amount";
	public static final String PROP_GIFTCARD_MAX_DISCOUNT_PERCENT = "GIFT_CARD.max_discount_percent";
	public static final String PROP_GIFTCARD_SINGLE_ISSUANCE_DEPT = "GIFT_CARD.single_issuance_dept";
	public static final String PROP_GIFTCARD_SINGLE_ISSUANCE_CLASS = "GIFT_CARD.single_issuance_class";
	public static final String PROP_GIFTCARD_BULK_ISSUANCE_DEPT = "GIFT_CARD.bulk_issuance_dept";
	public static final String PROP_GIFTCARD_BULK_ISSUANCE_CLASS = "GIFT_CARD.bulk_issuance_class";
	public static final String PROP_GIFTCARD_RESTRICT_KEYED_CHARGE = "GIFT_CARD.restrict_keyed_charge";

	public static final String PROP_REFUNDDOC_YEARS_REDEEMABLE = "REFUND_DOC.years_redeemable";

 	/**
 	 * The NOF_ITEMS, ALTERATIONS, MULTI_PIECE and DEFERRED_EVENT keys here are complete names;
 	 * PROP_ALTERATIONS_PROMISE_DAYS is a flat ALTERATIONS.* key, separate from the nested
 	 * ALTERATIONS fragments near the end of the class.
 	 */
 	public static final String PROP_NOF_ITEMS_MIN_DEFERRED_AMOUNT   = "NOF_ITEMS.min_def_amt";
    public static final String PROP_NOF_ITEMS_DESCRIPTION   		= "NOF_ITEMS.description";
	public static final String PROP_NOF_SKU_STATE_PROMPT			= "NOF_ITEMS.sku_state";
    public static final String PROP_NOF_ITEMS_DEPT_CLASS			= "NOF_ITEMS.department_class";
	public static final String PROP_ALTERATIONS_PROMISE_DAYS        ="ALTERATIONS.nbr_days_promised";
	public static final String PROP_MULTIPIECE_PROMPT               = "MULTI_PIECE.prompt_for_2nd_ticket";
	public static final String PROP_MULTIPIECE_REQUIRE_MGR_OVERRIDE = "MULTI_PIECE.require_mgr_override";
	public static final String PROP_DEFERRED_EVENT_ALLOW_OVERRIDE   = "DEFERRED_EVENT.allow_override";
	/**
	 * The BRIDAL_NBR, MATS_NBR, MITS_NBR and MWI_NBR groups repeat the check_digit, maximum_digits
	 * and minimum_digits field words, each written out as a full literal rather than built from
	 * the shared fragments.
	 */
	public static final String PROP_BRIDAL_NUMBER_CHECK_DIGIT       ="BRIDAL_NBR.check_digit";
	public static final String PROP_BRIDAL_NUMBER_MAX_DIGITS        ="BRIDAL_NBR.maximum_digits";
	public static final String PROP_BRIDAL_NUMBER_MIN_DIGITS        ="BRIDAL_NBR.minimum_digits";

	public static final String PROP_MATS_NUMBER_CHECK_DIGIT         ="MATS_NBR.check_digit";
	public static final String PROP_MATS_NUMBER_MAX_DIGITS          ="MATS_NBR.maximum_digits";
	public static final String PROP_MATS_NUMBER_MIN_DIGITS          ="MATS_NBR.minimum_digits";
	public static final String PROP_MATS_AREA_CODE                  ="MATS_NBR.area_code";
	public static final String PROP_MATS_PHONE_NUMBER               ="MATS_NBR.phone_num";

	public static final String PROP_MITS_NUMBER_CHECK_DIGIT         ="MITS_NBR.check_digit";
	public static final String PROP_MITS_NUMBER_MAX_DIGITS          ="MITS_NBR.maximum_digits";
	public static final String PROP_MITS_NUMBER_MIN_DIGITS          ="MITS_NBR.minimum_digits";

	public static final String PROP_MWI_NUMBER_CHECK_DIGIT          ="MWI_NBR.check_digit";
	public static final String PROP_MWI_NUMBER_MAX_DIGITS           ="MWI_NBR.maximum_digits";
	public static final String PROP_MWI_NUMBER_MIN_DIGITS          	="MWI_NBR.minimum_digits";
	/**
	 * The PHONE_NBR and ZIP_CODE keys nest two levels below their section, as in
	 * PHONE_NBR.CHECKS.accept_override, and are written out in full.
	 */
	public static final String PROP_PHONE_PROMPT_SEPARATE_TRANS  	="PHONE_NBR.BANKCARD.separate_trans";
	public static final String PROP_PHONE_PROMPT_ON_CHECKS          ="PHONE_NBR.CHECKS.prompt";
	public static final String PROP_PHONE_PROMPT_CHECKS_ACCEPT_OVERRIDE=
																	"PHONE_NBR.CHECKS.accept_override";
	public static final String PROP_ZIP_CODE_PROMPT_SEPARATE_TRANS  	="ZIP_CODE.BANKCARD.separate_trans";
	public static final String PROP_REQUEST_POS_MESSAGING="POS_MESSAGING.request";
	/**
	 * PROP_FEE and PROP_FEE_BRIDAL are bare section words and the fee fields after them are
	 * undotted words; description, class and code hold the same strings as PROP_ID_DESCRIPTION,
	 * PROP_EWASTE_CLASS and PROP_GIFT_WRAP_CODE, so one value serves several groups.
	 */
	public static final String PROP_FEE = "FEE";
	public static final String PROP_FEE_BRIDAL = "FEE_BRIDAL";
	public static final String	PROP_FEE_DESCRIPTION    = "description";
	public static final String	PROP_FEE_DEPARTMENT     = "dept";
	public static final String	PROP_FEE_CLASS          = "class";
	public static final String	PROP_FEE_CODE           = "code";
	public static final String	PROP_FEE_AMOUNT         = "amount";
	public static final String	PROP_FEE_VALID_AREA_RUGS            = "area_rugs";
	public static final String	PROP_FEE_MIN_PURCHASE_AMOUNT        = "min_purch_amount";
	public static final String	PROP_FEE_MAX_PURCHASE_AMOUNT        = "max_purch_amount";
	public static final String	PROP_FEE_VALID_STORE_SEND           = "valid_store_send";
	public static final String	PROP_FEE_VALID_FURNITURE            = "valid_furniture";
	public static final String	PROP_FEE_VALID_BRIDAL_FEDFIL        = "valid_bridal_fedfil";
	public static final String	PROP_FEE_ALLOW_OVERRIDE             = "allow_ovrride";
	/**
	 * PROP_GIFT_WRAP ends in an underscore so an index can follow, as in GIFT_WRAP_2, while
	 * PROP_GIFT_WRAP_AVAILABLE is the complete key GIFT_WRAP.avail; the desc, code, skn and price
	 * fields carry no dot.
	 */
	public static final String	PROP_GIFT_WRAP          = "GIFT_WRAP_";
	public static final String	PROP_GIFT_WRAP_DESCRIPTION          = "desc";
	public static final String	PROP_GIFT_WRAP_CODE          = "code";
	public static final String	PROP_GIFT_WRAP_SKN          = "skn";
	public static final String	PROP_GIFT_WRAP_PRICE 		= "price";
	public static final String	PROP_GIFT_WRAP_AVAILABLE = "GIFT_WRAP.avail";
	/**
	 * PROP_NEW_ACCT_PAYOUT is the bare section word; the dept, amount and max_qty constants are
	 * complete keys, while award and display are undotted fragments.
	 */
	public static final String	PROP_NEW_ACCT_PAYOUT = "NEW_ACCT_PAYOUT";
	public static final String	PROP_NEW_ACCT_PAYOUT_DEPT = "NEW_ACCT_PAYOUT.dept";
	public static final String	PROP_NEW_ACCT_PAYOUT_AMOUNT = "NEW_ACCT_PAYOUT.amount";
	public static final String	PROP_NEW_ACCT_PAYOUT_MAX_QTY = "NEW_ACCT_PAYOUT.max_qty";
	public static final String	PROP_NEW_ACCT_PAYOUT_AWARD = "award";
	public static final String	PROP_NEW_ACCT_PAYOUT_DISPLAY = "display";
	/**
	 * The CLOSE, TAX_EXEMPT and COUPON keys here are complete names; INTERSTATE_GIFT_SEND_STATES
	 * lacks the PROP_ prefix but is an ordinary key constant whose key sits under TAX_EXEMPT like
	 * PROP_TAX_ALLOW_PRODUCT.
	 */
	public static final String	PROP_CLOSE_SHORTAGE_AMOUNT = "CLOSE.shortage_amt";
	public static final String	INTERSTATE_GIFT_SEND_STATES = "TAX_EXEMPT.states";
	public static final String  PROP_DOLLAR_COUPON_MAX_COUNT  = "COUPON.DollarCpnMaxcount";
	public static final String  PROP_DOLLAR_COUPON_MIN_REQUIREMENT = "COUPON.DollarCpnItemRequirement";


	// allow the usage of duplicate dumb percent off coupons/future skus
	public static final String  PROP_ALLOW_DUP_PECT_DUMB_COUPONS = "COUPON.AllowDupDumbPct";

	/**
	 * The GBP.* keys are complete names; start and end dates come back as stored text, as this
	 * class does no date parsing.
	 */
	public static final String  PROP_GIVE_BACK_PROGRAM_NAME    			= "GBP.Name";
	public static final String  PROP_GIVE_BACK_PROGRAM_DEPT    			= "GBP.Department";
	public static final String  PROP_GIVE_BACK_PROGRAM_CLASS    		= "GBP.Class";
	public static final String  PROP_GIVE_BACK_PROGRAM_START_DATE    	= "GBP.StartDate";
	public static final String  PROP_GIVE_BACK_PROGRAM_END_DATE		   	= "GBP.EndDate";
	public static final String  PROP_GIVE_BACK_PROGRAM_PRICE    		= "GBP.Price";
	public static final String  PROP_GIVE_BACK_PROGRAM_PRESALE    		= "GBP.Presale";
    public static final String	PROP_LIQUOR_BIRTHDAY = "ALCOHOL.minimum_age_to_purchase";
   	/**
   	 * PROP_SNAPS_ALLOW_BANKCARD is the flat key SNAPS_Allow_Bankcard, joined by underscores in
   	 * mixed case, unlike the SNAPS.* keys after it; Properties keys are case-sensitive, so the
   	 * exact spelling must be kept.
   	 */
   	public static final String	PROP_SNAPS_ALLOW_BANKCARD= "SNAPS_Allow_Bankcard";
   	public static final String 	PROP_SNAPS_SPANISH_MAILINGS 	= "SNAPS.spanish_mailings";
   	public static final String 	PROP_SNAPS_CREDIT_PROTECTION 	= "SNAPS.credit_protection";
   	public static final String 	PROP_SNAPS_ALLOW_IN_PURCHASE 	= "SNAPS.allow_in_purchase";
	public static final String 	PROP_SNAPS_SLIDE_DL 			= "SNAPS.slide_dl_new_accts";
	public static final String 	PROP_SNAPS_ALLOW_JOINT_APPL 	= "SNAPS.allow_joint_acct";
	public static final String 	PROP_SNAPS_DISPLAY_URB 			= "SNAPS.display_urb";
	public static final String 	PROP_MERGE_DATE 				= "MERGE.effective_date";
	public static final String 	PROP_MERGE_DIVISION 			= "MERGE.orig_div_num";
	/**
	 * PROP_EWASTE_FEE ends in an underscore for an index and its four fields carry no dot;
	 * PROP_CHARGEPLAN_HEADER holds PLAN_TYPE_, the same string as PROP_PLAN_TYPE further down,
	 * whose fields do begin with a dot.
	 */
	public static final String 	PROP_EWASTE_FEE 				= "EWASTE_FEE_";
	public static final String 	PROP_EWASTE_UPC 				= "upc";
	public static final String 	PROP_EWASTE_DEPT 				= "department";
	public static final String 	PROP_EWASTE_CLASS 				= "class";
	public static final String 	PROP_EWASTE_AMOUNT 				= "fee_amount";
	public static final String 	PROP_CHARGEPLAN_HEADER 			= "PLAN_TYPE_";
	public static final String 	PROP_CHARGEPLAN_TYPE 			= "type";
	public static final String 	PROP_CHARGEPLAN_DISPLAY 		= "display_desc";
	public static final String 	PROP_CHARGEPLAN_RECEIPT 		= "receipt_desc";
	public static final String 	PROP_CHARGEPLAN_TRANS_FLAG 		= "valid_trans_flags";
	public static final String 	PROP_CHARGEPLAN_START_DATE_AVAIL_FOR_PURCHASE 	= "start_date_avail_for_purchase";
	public static final String 	PROP_CHARGEPLAN_END_DATE_AVAIL_FOR_PURCHASE 	= "end_date_avail_for_purchase";
	public static final String 	PROP_CHARGEPLAN_PRINT_APR_DISCLOSURE 			= "print_apr_disclosure";
	/**
	 * The CRL.* keys and the RETURN.* keys that follow are complete names looked up directly.
	 */
	public static final String	PROP_OFFLINE_CRL_LABELS			= "CRL.offline_crl_labels";
	public static final String	PROP_MIN_CRL_AMOUNT				= "CRL.min_amount";
	public static final String	PROP_RETURN_DEFECTIVE_ASSOC		= "RETURN.defective_assoc";
	public static final String	PROP_RETURN_ALLOW_EGC			= "RETURN.allow_egc";
	public static final String	PROP_RETURN_ALLOW_FEES			= "RETURN.allow_fees";
	public static final String	PROP_RETURN_HOUSECARD_CREDIT_ON_BC_ORIG	
																= "RETURN.housecard_on_bankcard";

	public static final String	PROP_RETURN_NON_POP_CASH_ISSUE	= "RETURN.cash_issue_max";
	public static final String	PROP_RETURN_NON_POP_ASSOC		= "RETURN.non_pop_assoc";
	public static final String	PROP_RETURN_NPOP_EEC_ISSUE_MAX	= "RETURN.npop_eec_issue_max";
	public static final String 	PROP_RETURN_MAIL_TENDER_SOCR_LIMIT = "RETURN.mail_tender_socr_limit";
	/**
	 * Each CASH_TENDERS constant up to PROP_FORMS_REWARD_CERT ends in a dot, ready for one of the
	 * five fields after it: PROP_FORMS_CHECK plus PROP_FORMS_SA_CODE gives
	 * CASH_TENDERS.CHECK.sa_code. The constants from PROP_FORMS_ALLOW_DEBIT_ON_PAYMENT on are
	 * already complete keys and take no further field.
	 */
	public static final String 	PROP_FORMS_CASH 				= "CASH_TENDERS.CASH.";
	public static final String 	PROP_FORMS_CASH_CANADIAN 		= "CASH_TENDERS.CASH_CANADIAN.";
	public static final String 	PROP_FORMS_CASH_PESO 			= "CASH_TENDERS.CASH_PESO.";
	public static final String 	PROP_FORMS_CASH_EURO 			= "CASH_TENDERS.CASH_EURO.";
	public static final String 	PROP_FORMS_CASH_YEN 			= "CASH_TENDERS.CASH_YEN.";
	public static final String 	PROP_FORMS_CHECK 				= "CASH_TENDERS.CHECK.";
	public static final String 	PROP_FORMS_TRAV_CHECK 			= "CASH_TENDERS.TRAV_CHECK.";
	public static final String 	PROP_FORMS_TRAV_CHECK_CANADIAN 	= "CASH_TENDERS.TRAV_CHECK_CANADIAN.";
	public static final String 	PROP_FORMS_TRAV_CHECK_PESO 		= "CASH_TENDERS.TRAV_CHECK_PESO.";
	public static final String 	PROP_FORMS_TRAV_CHECK_EURO 		= "CASH_TENDERS.TRAV_CHECK_EURO.";
	public static final String 	PROP_FORMS_TRAV_CHECK_YEN 		= "CASH_TENDERS.TRAV_CHECK_YEN.";
	public static final String 	PROP_FORMS_MOC 					= "CASH_TENDERS.MOC.";
	public static final String 	PROP_FORMS_MDB 					= "CASH_TENDERS.MDB.";
	public static final String 	PROP_FORMS_CDB 					= "CASH_TENDERS.CDB.";
	public static final String 	PROP_FORMS_GIFT_CARD 			= "CASH_TENDERS.GIFT_CARD.";
	public static final String 	PROP_FORMS_EEC 					= "CASH_TENDERS.EEC.";
	public static final String 	PROP_FORMS_GIFT_CERT 			= "CASH_TENDERS.GIFT_CERT.";
	public static final String 	PROP_FORMS_MALL_GIFT 			= "CASH_TENDERS.MALL_GIFT_CERT.";
	public static final String 	PROP_FORMS_MISC_CASH 			= "CASH_TENDERS.MISC_CASH.";
	public static final String 	PROP_FORMS_REWARD_CERT 			= "CASH_TENDERS.REWARD_CERT.";
	public static final String 	PROP_FORMS_STATUS				= "status";
	public static final String 	PROP_FORMS_CHANGE_LIMIT			= "change_limit";
	public static final String 	PROP_FORMS_OPEN_DRAWER			= "open_drawer";
	public static final String 	PROP_FORMS_SA_CODE				= "sa_code";
	public static final String 	PROP_FORMS_PAYFLAG				= "pay_credit";
	public static final String 	PROP_FORMS_ALLOW_DEBIT_ON_PAYMENT = "CASH_TENDERS.debit_payment_on_hc_visa";
	public static final String 	PROP_FORMS_NUMBER_OF_IDS_ON_CHECK =	"CASH_TENDERS.check_ids_req";
	public static final String 	PROP_FORMS_DOB_ON_CHECK = "CASH_TENDERS.check_dob_req";
	public static final String 	PROP_FORMS_FRANK_ID = "CASH_TENDERS.frank_id";
	public static final String 	PROP_FORMS_TRAV_CHECK_LIMIT = "CASH_TENDERS.tc_limit";
	public static final String 	PROP_FORMS_MALL_GIFT_CERT_LIMIT = "CASH_TENDERS.mall_gc_limit";
	/**
	 * The MAIN_MENU, SIGNATURE, PINPAD, CRU_SECURITY and MOBILE_WALLET keys are complete; the
	 * split declarations are ordinary constants whose value sits on the following line.
	 */
	public static final String 	PROP_DISPLAY_LOGO = "MAIN_MENU.logo_on";
	public static final String	PROP_DISPLAY_SIGNATURE_CAPTURE
		= "SIGNATURE.display";
	public static final String	PROP_ALLOW_SLIDE_AT_PIN_PAD
		= "PINPAD.allow_slide";
	public static final String PROP_ALLOW_CRU_SECURITY
		= "CRU_SECURITY.allow";
	public static final String PROP_ALLOW_MOBILE_WALLET_GIFTCARD
		= "MOBILE_WALLET_GIFTCARD.allow";
	public static final String PROP_ALLOW_MOBILE_WALLET_HOUSECARD
		= "MOBILE_WALLET_HOUSECARD.allow";

	/**
	 * The five signature thresholds are separate complete keys whose card part uses its own short
	 * forms, MC and DC among them, rather than the four-letter sub-prefixes under BANKCARD, so
	 * they cannot be built from those constants.
	 */
	public static final String PROP_SIGNATURE_THRESHOLD_CHARGE = "SIGNATURE.CHARGE.threshold";
	public static final String PROP_SIGNATURE_THRESHOLD_AMEX = "SIGNATURE.AMEX.threshold";
	public static final String PROP_SIGNATURE_THRESHOLD_VISA = "SIGNATURE.VISA.threshold";
	public static final String PROP_SIGNATURE_THRESHOLD_MAST = "SIGNATURE.MC.threshold";
	public static final String PROP_SIGNATURE_THRESHOLD_DISC = "SIGNATURE.DC.threshold";

	public static final String PROP_ESEND_PRINT_REGISTRY = "ESEND.print_registry";
	public static final String PROP_ESEND_CUST_SERVICE_PHONE = "ESEND.cust_service_phone";
	/**
	 * The TIMEKEEPING and ESEND keys are complete; PROP_CIVIL_RECOVERY is a bare section word and
	 * its dept and class fields carry no dot.
	 */
	public static final String	PROP_TIMEKEEP_MEAL_BREAK_MINS  = "TIMEKEEPING.required_meal_break_mins";
	public static final String	PROP_CIVIL_RECOVERY 							= "CIVIL_RECOVERY";
	public static final String	PROP_CIVIL_RECOVERY_DEPT                		= "dept";
	public static final String	PROP_CIVIL_RECOVERY_CLASS               		= "class";
	/**
	 * The four PROP_TRAIN_ prefixes end in an underscore and their two fields begin with a dot, so
	 * an index fits between them: PROP_TRAIN_BANKCARD, 1 and PROP_TRAIN_ACCT concatenate to
	 * BANK_CARD_1.account.
	 */
	public static final String	PROP_TRAIN_PROP             = "HOUSE_CARD_";
	public static final String	PROP_TRAIN_COBRANDED        = "COBRANDED_";
	public static final String	PROP_TRAIN_BANKCARD         = "BANK_CARD_";
	public static final String	PROP_TRAIN_DEBIT            = "DEBIT_CARD_";
	public static final String	PROP_TRAIN_ACCT             = ".account";
	public static final String	PROP_TRAIN_IRN              = ".irn";
	public static final String PROP_VISA_SOLICIT			= "VISA_SOLICIT.";
	public static final String PROP_VISA_SOLICIT_CUSTOMER_PHONE	= "customer_phone";
	public static final String PROP_VISA_SOLICIT_NATIONAL_PHONE	= "national_phone";
	public static final String PROP_VISA_SOLICIT_PRINT_COPIES = "print_copies";
	/**
	 * PLAN_TYPE_, CURRENCY_ and LOY_MSG_ take an index followed by a dotted field: PROP_FOREIGN, 2
	 * and PROP_FOREIGN_SELL_RATE give CURRENCY_2.sell_rate. PROP_PLAN_TYPE_TXT and
	 * PROP_LOYALTY_MSG_TXT share the value .txt, as do the .print and .display pairs, so either
	 * constant builds the same suffix.
	 */
	public static final String PROP_PLAN_TYPE			= "PLAN_TYPE_";
	public static final String PROP_PLAN_TYPE_MSG		= ".msg";
	public static final String PROP_PLAN_TYPE_TXT		= ".txt";
	public static final String PROP_PLAN_TYPE_PRINT		= ".print";
	public static final String PROP_PLAN_TYPE_DISPLAY	= ".display";
	public static final String PROP_FOREIGN 										= "CURRENCY_";
	public static final String PROP_FOREIGN_CODE 		= ".code";
	public static final String PROP_FOREIGN_DESC 		= ".desc";
	public static final String PROP_FOREIGN_SELL_RATE 	= ".sell_rate";
	public static final String PROP_FOREIGN_BUY_RATE 	= ".buy_rate";
	public static final String PROP_FOREIGN_BUFFER 		= ".buffer";
	public static final String PROP_LOYALTY_MSG = "LOY_MSG_";
	public static final String PROP_LOYALTY_MSG_TXT = ".txt";
	public static final String PROP_LOYALTY_MSG_PRINT = ".print";
	public static final String PROP_LOYALTY_MSG_DISPLAY = ".display";
	public static final String PROP_LOYALTY_MSG_PRINT_SEQ = ".prtseq";
	/**
	 * PROP_SOCR_PARM has no trailing underscore, so its dotted fields attach directly, as in
	 * SOCR_PARM.phone_num, whereas PROP_SOCR_MSG ends in an underscore and takes an index first,
	 * as in SOCR_MSG_1.type.
	 */
	public static final String PROP_SOCR_PARM = "SOCR_PARM";
	public static final String PROP_SOCR_PARM_DEPOSIT_DEPT = ".deposit_dept";
	public static final String PROP_SOCR_PARM_DEPOSIT_CLASS = ".deposit_class";
	public static final String PROP_SOCR_PARM_PHONE_NUM = ".phone_num";
	public static final String PROP_SOCR_MSG = "SOCR_MSG_";
	public static final String PROP_SOCR_MSG_TYPE = ".type";
	public static final String PROP_SOCR_MSG_TXT = ".txt";
	/**
	 * The MULTICHANNEL.* keys and the two after them are complete names; this class returns their
	 * text unchanged and does nothing else with it.
	 */
	public static final String PROP_MULTICHANNEL_ACTIVE = "MULTICHANNEL.active";
	public static final String PROP_MULTICHANNEL_ORDER_STATUS_URL = "MULTICHANNEL.order_status_url";
	public static final String PROP_MULTICHANNEL_KEYWORD_URL = "MULTICHANNEL.keyword_url";
	public static final String PROP_MULTICHANNEL_WEBID_URL = "MULTICHANNEL.webid_url";
	public static final String PROP_MULTICHANNEL_PRODUCT_URL = "MULTICHANNEL.product_url";
	public static final String PROP_MULTICHANNEL_SHIPPING_URL = "MULTICHANNEL.shipping_url";
	public static final String PROP_MULTICHANNEL_COLLECTION_URL = "MULTICHANNEL.collection_url";
	public static final String PROP_MULTICHANNEL_LOYALTY_URL = "MULTICHANNEL.loyalty_url";
	public static final String PROP_MULTICHANNEL_REGISTRY_URL = "MULTICHANNEL.registry_url";
	public static final String PROP_MULTICHANNEL_CUST_FEED_URL = "MULTICHANNEL.cust_feed_url";
	public static final String PROP_MULTICHANNEL_ASSOC_COMM_URL = "MULTICHANNEL.assoc_comm_url";
	public static final String PROP_ESEND_SHIP_FEE_OVERRIDE = "ESEND.ship_fee_override";
	public static final String PROP_STORE_ZIP_CODE = "GENERIC.store_zip_code";
	public static final String PROP_SALES_GOAL_DISPLAY = "SALES_GOAL.display";

	public static final String PROP_MAGELLAN					            = "MAGELLAN.SITE_";
	public static final String PROP_MAGELLAN_ALLOWED                                = ".allowed";
	public static final String PROP_MAGELLAN_APPLID                                 = ".applid";
	public static final String PROP_MAGELLAN_TITLE                                  = ".title";
	public static final String PROP_MAGELLAN_DESC                                   = ".desc";
	public static final String PROP_MAGELLAN_URL 		                            = ".url";
	public static final String PROP_MAGELLAN_TRAINING_URL                           = ".trainingUrl";
	public static final String PROP_MAGELLAN_MAXTABS                                = ".maxTabs";
	public static final String PROP_MAGELLAN_SECURITY                               = ".security";
	public static final String PROP_MAGELLAN_IMAGE                                  = ".image";
	public static final String PROP_MAGELLAN_START_TIME                             = ".startTime";
	public static final String PROP_MAGELLAN_END_TIME				       			= ".endTime";

	/**
	 * PROP_PRESCREEN is a bare section word beside the complete PRESCREEN.* keys;
	 * PROP_PRESCREEN_PLAN_TYPE ends in an underscore, so an index and PROP_PRESCREEN_MSG give
	 * PRESCREEN_PLAN_TYPE_1.msg.
	 */
	public static final String PROP_PRESCREEN                    	= "PRESCREEN";
	public static final String PROP_PRESCREEN_AUTHORIZE            	="PRESCREEN.authorize";
	public static final String PROP_PRESCREEN_CUSTOMER_SERVICE_PHONE="PRESCREEN.phone";
	public static final String PROP_PRESCREEN_PRINT_2ND_CHANCE_CHIT	="PRESCREEN.print";
	public static final String PROP_PRESCREEN_PLAN_TYPE 			= "PRESCREEN_PLAN_TYPE_";
	public static final String PROP_PRESCREEN_MSG 					= ".msg";
	public static final String PROP_PRESCREEN_MSG_TXT				= ".txt";

	public static final String	PROP_EXPIRING_SHOPPING_PASS = "SHOPPING_PASS.expiring";

	/**
	 * The _2 keys mirror the first TAX_TABLE set key for key; the counterpart of PROP_TAX_RATE_2
	 * is PROP_TAX_NORMAL_RATE, TAX_TABLE.tax_rate, despite the different constant name.
	 */
	public static final String	PROP_TAX_NON_REPEATING_CYCLE_2	= "TAX_TABLE.non_repeating_cycle_2";
	public static final String	PROP_TAX_REPEATING_CYCLE_2 		= "TAX_TABLE.repeating_cycle_2";
	public static final String	PROP_TAX_REPEATING_DOLLAR_2		= "TAX_TABLE.repeating_dollar_amt_2";
	public static final String	PROP_TAX_REPEATING_TAX_2         	= "TAX_TABLE.repeating_tax_amt_2";
	public static final String	PROP_TAX_RATE_2	= "TAX_TABLE.tax_rate_2";

	/**
	 * PROP_MANAGER_LEVEL has no trailing separator and every field after it starts with a dot, so
	 * a direct join gives keys such as MANAGER_LEVEL.allow_tax_exempt; anything placed between the
	 * two parts has to be added by the caller.
	 */
	public static final String	PROP_MANAGER_LEVEL				= "MANAGER_LEVEL";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_KEY_BANKCARDS 	
																= ".allow_key_bankcards";
	public static final String	PROP_MANAGER_LEVEL_DISPLAY_LAST_VOID_TRANS 
																= ".display_last_void_trans";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_SEND_FEE_OVERRIDE 
																= ".allow_send_fee_override";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_PLACE_ORDER_FEE_OVERRIDE 
																= ".allow_place_order_fee_override";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_RDS_PRICE_OVERRIDE 
																= ".allow_rds_price_override";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_ASSIGN_TRANS_CLIENTELE 
																= ".allow_assign_trans_clientle";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_RETRIEVE_ASSOC_TIMEKEEP                                                            = ".allow_retrieve_assoc_timekeep";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_MANAGER_VIEW_SCHEDULING     
																= ".allow_manager_view_scheduling";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_KEY_LOOKUP_ACCT_EGC
																= ".allow_key_lookup_acct_egc";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_TAX_EXEMPT 
																= ".allow_tax_exempt";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_ALL_REFUNDS 
																= ".allow_all_refunds";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_ALL_REFUND_OPTIONS
																= ".allow_all_refund_options";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_ALL_REFUND_OPTIONS_AMT
																= ".allow_all_refund_options_amt";
	/**
	 * price_change and price_change_pct are distinct keys even though one is a prefix of the
	 * other; Properties matches whole keys, so a lookup of one never returns the other's value.
	 */
	public static final String	PROP_MANAGER_LEVEL_PRICE_CHANGE				    = ".price_change";
	public static final String	PROP_MANAGER_LEVEL_PRICE_CHANGE_PCT				= ".price_change_pct";
	public static final String  PROP_MANAGER_LEVEL_ALLOW_KEY_TRANS_NUM_GIFT_RECEIPT
																= ".allow_key_trans_num_gift_receipt";						 
	public static final String  PROP_MANAGER_LEVEL_ALLOW_PRICE_ADJ_AFTER_X_DAYS
																= ".allow_price_adj_after_x_days";
	public static final String  PROP_MANAGER_LEVEL_PROCESS_AS_PAPER_CHECK
																= ".process_as_paper_check";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_ALL_SOCR_REFUNDS
																= ".allow_all_socr_refunds";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_ALL_UNRECEIPTED_RETURN_OPTIONS
																= ".allow_all_unreceipted_return_options";
	public static final String	PROP_MANAGER_LEVEL_PRINT_LOYALTY_OFFER_ON_DUPE_RECEIPT
																= ".print_loyalty_offer_on_dupe";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_ERC_ISSUANCE_BYPASS
																= ".allow_bypass_of_my_macys_rwd";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_RETURNS_OVER_RETURN_DAYS
																= ".allow_returns_over_return_days";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_SHIPPING_FEE_REFUND
																= ".allow_shipping_fee_refund";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_GC_KEYING
																= ".allow_GC_keying";
	public static final String	PROP_MANAGER_LEVEL_ALTERATIONS_OVERRIDE
																= ".alterations_override";
	public static final String	PROP_MANAGER_LEVEL_VOID_BY_NON_SELL_ASSOC
																= ".allow_void_non_selling_assoc";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_PRICE_CHG_OVER_MAX_PCT
																= ".allow_purchase_price_change";
	/**
	 * PROP_MANAGER_LEVEL_PRICE_CHG_MAX_PCT holds .purchase_price_change_pct, a different key from
	 * .price_change_pct above, so the two percentages are stored and read separately.
	 */
	public static final String	PROP_MANAGER_LEVEL_PRICE_CHG_MAX_PCT 
																= ".purchase_price_change_pct";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_ADJ_ASSOCIATE_PURCH
																= ".allow_assoc_adj_after_x_days";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_PHONE_BYPASS
																= ".allow_phone_bypass";
	public static final String	PROP_MANAGER_LEVEL_ALLOW_DEPOSIT_REFUND
																= ".allow_deposit_refund";
	/**
	 * PROP_TRAV_CHECK has no trailing dot and its fields begin with one; the last field ends in an
	 * underscore, so it takes a further suffix before it forms a complete key.
	 */
	public static final String PROP_TRAV_CHECK					= "TRAVELERS_CHECK";
	public static final String PROP_TRAV_CHECK_AMEX_CUST_SVC_PHONE	
																= ".amex_cust_svc_phone";
	public static final String PROP_TRAV_CHECK_ACCEPT_AMEX_ONLY = ".accept_amex_only";
	public static final String PROP_TRAV_CHECK_AMEX_DENOM		= ".amex_denomination_";
	/**
	 * USE_LOCAL_PDE and USE_RETURN_PRICE are single-word keys with no section, passed to
	 * getProperty as they are.
	 */
	public static final String PROP_USE_LOCAL_PDE 				= "USE_LOCAL_PDE";
	public static final String PROP_USE_RETURN_PRICE			= "USE_RETURN_PRICE";
	public static final String PROP_EMAIL_PROMPT_SEPARATE_TRANS  ="EMAIL.separate_trans";
	public static final String PROP_REGISTER_TIMEOUTS="REGISTER.timeout_values";
	public static final String PROP_TOGGLE_SOCR_POSTVOIDS_RETURNS ="SOCR.SOCR_RET_VOID";
	public static final String PROP_ESEND_AVAILABLE = "ESEND.available";
	public static final String PROP_REGISTRY_AVAILABLE = "REGISTRY.available";
	public static final String PROP_MARKDOWN_CLEARANCE_STATUS	= "MARKDOWN.clearance_status";
	/**
	 * The seven lookup-option keys share one section and differ only in the final word; the
	 * housecard constant maps to the word prop.
	 */
	public static final String PROP_UNRECEIPTED_RETURN_LOOKUP_OPTIONS_HOUSECARD 	= "UNRECEIPTED_RETURN_LOOKUP_OPTIONS.prop";
	public static final String PROP_UNRECEIPTED_RETURN_LOOKUP_OPTIONS_BANKCARD 		= "UNRECEIPTED_RETURN_LOOKUP_OPTIONS.bankcard";
	public static final String PROP_UNRECEIPTED_RETURN_LOOKUP_OPTIONS_REGISTRY 		= "UNRECEIPTED_RETURN_LOOKUP_OPTIONS.registry";
	public static final String PROP_UNRECEIPTED_RETURN_LOOKUP_OPTIONS_CRL 			= "UNRECEIPTED_RETURN_LOOKUP_OPTIONS.crl";
	public static final String PROP_UNRECEIPTED_RETURN_LOOKUP_OPTIONS_FEDFIL 		= "UNRECEIPTED_RETURN_LOOKUP_OPTIONS.fedfil";
	public static final String PROP_UNRECEIPTED_RETURN_LOOKUP_OPTIONS_GIFTCARD 		= "UNRECEIPTED_RETURN_LOOKUP_OPTIONS.giftcard";
	public static final String PROP_UNRECEIPTED_RETURN_LOOKUP_OPTIONS_NO_PROOF 		= "UNRECEIPTED_RETURN_LOOKUP_OPTIONS.no_proof";
	/**
	 * The RETURN_DAYS keys are complete; the exception window's start and end dates come back as
	 * raw text for the caller to interpret.
	 */
	public static final String PROP_STANDARD_RETURN_DAYS = "RETURN_DAYS.standard";
	public static final String PROP_EXCEPTION_RETURN_DAYS = "RETURN_DAYS.exception";
	public static final String PROP_EXCEPTION_START_DATE = "RETURN_DAYS.exception_start_date";
	public static final String PROP_EXCEPTION_END_DATE	 = "RETURN_DAYS.exception_end_date";
	/**
	 * PROP_DIVISION_REFUND is a bare section word and its four fields carry no separator;
	 * description here equals PROP_ID_DESCRIPTION and PROP_FEE_DESCRIPTION.
	 */
	public static final String PROP_DIVISION_REFUND = "DIV_REFUND";
	public static final String PROP_DIVISION_REFUND_LETTER    = "div_letter";
	public static final String PROP_DIVISION_REFUND_DESCRIPTION   = "description";
	public static final String PROP_DIVISION_REFUND_CROSS_DIV_RETURNS_ALLOWED   = "cross_div_rtn_allowed";
	public static final String PROP_DIVISION_REFUND_CROSS_DIV_RETURNS_MESSAGE	="cross_div_rtn_message";
	public static final String PROP_UDAP_PAYMENT_ALLOCATION = "UDAP_PYMT_ALLOCATION.on";
	public static final String PROP_UDAP_ABILITY_TO_REPAY = "UDAP_ABILITY_TO_REPAY.on";
	/**
	 * PROP_INCOME_RANGE ends in an underscore for an index, so with PROP_INCOME_RANGE_LOW it gives
	 * INCOME_RANGE_3.low, while the Invert and DisplayConfirmation constants are complete
	 * INCOME_RANGE.* keys that take no index.
	 */
	public static final String PROP_INCOME_RANGE = "INCOME_RANGE_";
	public static final String PROP_INCOME_RANGE_LOW = ".low";
	public static final String PROP_INCOME_RANGE_HIGH = ".high";
	public static final String PROP_INCOME_RANGE_INVERT = "INCOME_RANGE.Invert";
	public static final String PROP_INCOME_RANGE_CONFIRM_SCREEN = "INCOME_RANGE.DisplayConfirmation";
	public static final String PROP_INCOME_INPUT_PROMPT = "ATR.income_prompt";
	public static final String PROP_USE_NON_FINANCIAL_TIA_FEED = "TIA.UseNonFinancialFeed";
	public static final String PROP_ALLOW_ADD_CLIENT_DUPE_BYPASS = "CLIENTELE.AllowDupeBypass";
	/**
	 * PROP_STORE_FEE takes an index and then a dotted field, as in STORE_FEE_1.percent; the
	 * BAG_FEE constants after it are complete keys with no index.
	 */
	public static final String PROP_STORE_FEE = "STORE_FEE_";
	public static final String PROP_STORE_FEE_APPLY_RULES = ".apply_rules";
	public static final String PROP_STORE_FEE_DESCRIPTION = ".description";
	public static final String PROP_STORE_FEE_CODE = ".code";
	public static final String PROP_STORE_FEE_DEPT = ".dept";
	public static final String PROP_STORE_FEE_CLASS = ".class";
	public static final String PROP_STORE_FEE_PERCENT = ".percent";
	public static final String PROP_STORE_FEE_TAXABLE = ".fee_taxable";
	public static final String PROP_STORE_FEE_SENDS = ".apply_sends";
	public static final String PROP_STORE_FEE_NOF_RETURN_DATE = ".NOF_rtn_date";
	public static final String PROP_BAG_FEE_RATE = "BAG_FEE.rate";
	public static final String PROP_BAG_FEE_DEPT = "BAG_FEE.dept";
	public static final String PROP_BAG_FEE_CLASS = "BAG_FEE.class";
	public static final String PROP_BAG_FEE_TAXABLE = "BAG_FEE.taxable";
	public static final String PROP_BAG_FEE_DESCRIPTION = "BAG_FEE.description";
	/**
	 * The LOYALTY.* keys are complete names looked up directly; each phone form has its own key
	 * and value.
	 */
	public static final String PROP_LOYALTY_STORE_PARTICIPATING = "LOYALTY.store_participating";
	public static final String PROP_LOYALTY_PROMPT_IN_TRANS = "LOYALTY.prompt_for_loyalty";
	public static final String PROP_LOYALTY_VALIDATE_ZIP = "LOYALTY.validate_zip";
	public static final String PROP_LOYALTY_ALLOW_ENROLLMENT = "LOYALTY.allow_enrollment";
	public static final String PROP_LOYALTY_EMAIL_REQUIRED = "LOYALTY.email_required";
	public static final String PROP_LOYALTY_CUST_SERVICE_PHONE_NUM = "LOYALTY.cust_service_phone_num";
	public static final String PROP_LOYALTY_CUST_SERVICE_PHONE_ALPHA = "LOYALTY.cust_service_phone_alpha";
	public static final String PROP_LOYALTY_PRINT_ERC_EXP_DATE = "LOYALTY.print_erc_exp_date";
	public static final String PROP_LOYALTY_OFFER_DEPT = "LOYALTY.offer_dept";
	public static final String PROP_LOYALTY_OFFER_CLASS = "LOYALTY.offer_class";
	public static final String PROP_LOYALTY_LOYALTY_PROGRAM_NAME = "LOYALTY.loyalty_program_name";
	public static final String PROP_LOYALTY_LOYALTY_PROGRAM_TYPE = "LOYALTY.loyalty_program_type";
	public static final String PROP_LOYALTY_ALLOW_BYPASS_NEW_ACCT = "LOYALTY.allow_bypass_new_acct";
	public static final String PROP_LOYALTY_ALLOW_PROP_LOOKUP = "LOYALTY.allow_prop_lookup";
	/**
	 * MSR.DUPLICATE_THRESHOLD uses an uppercase field, unlike most keys here, and must be matched
	 * with that exact case.
	 */
	public static final String PROP_MSR_DUPLICATE_THRESHOLD = "MSR.DUPLICATE_THRESHOLD";
	/**
	 * PROP_NEW_ACCOUNT, PROP_SPEED_DIAL and PROP_FINE_JEWELRY are section words with no trailing
	 * separator and their fields begin with a dot, giving keys like NEW_ACCOUNT.block_canada; the
	 * disallow window is held in separate date and time keys.
	 */
	public static final String PROP_NEW_ACCOUNT = "NEW_ACCOUNT";
	public static final String PROP_NEW_ACCOUNT_OPEN_AMEX_OR_VISA = ".open_amex_or_visa";
	public static final String PROP_NEW_ACCOUNT_DISALLOW_START_DATE =".disallow_start_date";
	public static final String PROP_NEW_ACCOUNT_DISALLOW_START_TIME =".disallow_start_time";
	public static final String PROP_NEW_ACCOUNT_DISALLOW_END_DATE=".disallow_end_date";
	public static final String PROP_NEW_ACCOUNT_DISALLOW_END_TIME=".disallow_end_time";
	public static final String PROP_NEW_ACCOUNT_BLOCK_CANADA = ".block_canada";
	public static final String PROP_NEW_ACCOUNT_PROMPT_ADDITIONAL_ADDRESS = ".prompt_additional_address";
	public static final String PROP_SPEED_DIAL = "SPEED_DIAL";
	public static final String PROP_SPEED_DIAL_TYPE = ".type";
	public static final String PROP_SPEED_DIAL_NUMBER = ".number";
	public static final String PROP_PRESALE_MAX_PICKUP_DAYS = "PRESALE.max_pickup_days";
	public static final String PROP_CREATE_REGISTRY_PHONE = "CREATE_REGISTRY.phone";
	public static final String PROP_CREATE_REGISTRY_WEBSITE = "CREATE_REGISTRY.website";
	public static final String PROP_FINE_JEWELRY = "FINE_JEWELRY";
	public static final String PROP_FINE_JEWELRY_DEPT = ".dept";
	public static final String PROP_FINE_JEWELRY_CLS = ".cls";
	public static final String PROP_FINE_JEWELRY_TYPE = ".type";
	public static final String PROP_UYC_RULE_FLAG = "UYC.rule_flag";
	/**
	 * The SEND_TAX section constant has no trailing separator and its fields start with a dot,
	 * giving keys like SEND_TAX.rate; the clothing-code field ends in an underscore and takes an
	 * index, as in SEND_TAX.clothing_code_1.
	 */
	public static final String PROP_TAXWARE_OFFLINE = "SEND_TAX";
	public static final String PROP_TAXWARE_OFFLINE_STATE = ".state";
	public static final String PROP_TAXWARE_OFFLINE_RATE = ".rate";
	public static final String PROP_TAXWARE_OFFLINE_DELIVERY_FEE_TAXABLE = ".delivery_fee_taxable";
	public static final String PROP_TAXWARE_OFFLINE_CLOTHING_TAXABLE = ".clothing_taxable";
	public static final String PROP_TAXWARE_OFFLINE_THRESHOLD = ".threshold_amt";
	public static final String PROP_TAXWARE_OFFLINE_TAX_RULE = ".tax_rule";
	public static final String PROP_TAXWARE_OFFLINE_CLOTHING_CODE = ".clothing_code_";
	public static final String PROP_GIVE_BACK = "GIVE_BACK";
	public static final String PROP_GIVE_BACK_MESSAGE = ".message";
	/**
	 * PROP_REGISTRY_EVENT takes an index before each dotted field, as in
	 * REGISTRY_EVENT_1.days_valid, while PROP_GIVE_BACK above joins .message directly as
	 * GIVE_BACK.message.
	 */
	public static final String PROP_REGISTRY_EVENT = "REGISTRY_EVENT_";
	public static final String PROP_REGISTRY_EVENT_ID = ".id";
	public static final String PROP_REGISTRY_EVENT_START_DATE = ".start_date";
	public static final String PROP_REGISTRY_EVENT_END_DATE = ".end_date";
	public static final String PROP_REGISTRY_EVENT_OCCASION_START_DATE = ".occasion_start_date";
	public static final String PROP_REGISTRY_EVENT_OCCASION_END_DATE = ".occasion_end_date";
	public static final String PROP_REGISTRY_EVENT_DAYS_VALID = ".days_valid";
	public static final String PROP_REGISTRY_EVENT_COUPON_BARCODE = ".coupon_barcode";
	public static final String PROP_CLIENTELE_BLOCK = "CLIENTELE.block";
	public static final String PROP_CLIENTELE_ALLOW_SALE = "CLIENTELE.allow_sale";
	public static final String PROP_RFID_STORE = "RFID.store";
	public static final String PROP_RFID_OFFLINE = "RFID.offline";
	public static final String PROP_NEW_SEND_BARCODE = "SEND_BARCODE.NEW";
	/**
	 * PROP_GIFT_WITH_PURCHASE has no trailing underscore, so its fields attach directly;
	 * PROP_DEPT_PARMS ends in one and takes an index, as in DEPT_PARMS_1.wnm_eligible.
	 */
	public static final String PROP_GIFT_WITH_PURCHASE = "GIFT_WITH_PURCHASE";
	public static final String PROP_GIFT_WITH_PURCHASE_EVENT_ID = ".event_ID";
	public static final String PROP_GIFT_WITH_PURCHASE_EVENT_DESC = ".event_desc";
	public static final String PROP_GIFT_WITH_PURCHASE_EVENT_START_DATE =".event_start_date";
	public static final String PROP_GIFT_WITH_PURCHASE_EVENT_END_DATE =".event_end_date";
	public static final String PROP_GIFT_WITH_PURCHASE_EVENT_MIN_AMOUNT =".event_min_amount";
	public static final String PROP_GIFT_WITH_PURCHASE_EVENT_MIN_ITEM =".event_min_item";
	public static final String PROP_GIFT_WITH_PURCHASE_QUAL_ITEM_DEPT =".qual_item_dept";
	public static final String PROP_GIFT_WITH_PURCHASE_QUAL_ITEM_CLS =".qual_item_cls";
	public static final String PROP_GIFT_WITH_PURCHASE_QUAL_ITEM_VENDOR =".qual_item_vendor";
	public static final String PROP_GIFT_WITH_PURCHASE_GIFT_ITEM_DEPT =".gift_item_dept";
	public static final String PROP_GIFT_WITH_PURCHASE_GIFT_ITEM_CLS =".gift_item_cls";
	public static final String PROP_DEPT_PARMS = "DEPT_PARMS_";
	public static final String PROP_DEPT_PARMS_DEPT = ".dept";
	public static final String PROP_DEPT_PARMS_WNM_ELIGIBLE = ".wnm_eligible";
	public static final String PROP_DEPT_PARMS_ALTERATIONS_ELIGIBLE = ".alterations_eligible";
	public static final String PROP_DEPT_PARMS_COUPON_RESTRICTED = ".coupon_restricted";
	/**
	 * PROP_IVU_LOTO ends in an underscore for an index, giving IVU_LOTO_1.draw_date, while
	 * PROP_IVU_LOTO_PRINT_IVU and PROP_IVU_LOTO_IVU_CALENDAR are complete dotted keys that do not
	 * take the prefix.
	 */
	public static final String PROP_IVU_LOTO = "IVU_LOTO_";
	public static final String PROP_IVU_LOTO_PRINT_IVU = "IVU_LOTO.print_ivu";
	public static final String PROP_IVU_LOTO_CUTOFF_DATE = ".cutoff_date";
	public static final String PROP_IVU_LOTO_CUTOFF_TIME = ".cutoff_time";
	public static final String PROP_IVU_LOTO_DRAW_NUMBER = ".draw_number";
	public static final String PROP_IVU_LOTO_DRAW_DATE = ".draw_date";
	public static final String PROP_IVU_LOTO_IVU_CALENDAR = "IVU_LOTO.ivu_calendar";
	public static final String PROP_ALLOW_CONTACTLESS_PAYMENT = "CONTACTLESS_PAYMENT.allow";
	public static final String PROP_PROMPT_HOUSING_EXPENSE = "HOUSING_EXPENSE.prompt";
	public static final String PROP_ALLOW_TABLET_TRANSACTIONS = "TABLET.allow";
	public static final String PROP_IS_MULTIPAD_STORE = "ISP.multipad";
	public static final String PROP_EMAIL_PROMPT_MARKETING = "EMAIL.prompt_marketing";
	public static final String PROP_EMAIL_PROMPT_RECEIPT = "EMAIL.prompt_receipt";
	public static final String PROP_EMAIL_RECEIPT_SEPARATE_TRANS = "EMAIL.receipt_separate_trans";
	public static final String PROP_EMAIL_ALLOW_ASSOC_ENTRY = "EMAIL.allow_assoc_entry";
	public static final String PROP_EMAIL_MARKETING_OPT_IN_CHECKED = "EMAIL.marketing_opt_in_checked";
	/**
	 * PROP_EMAIL_ADDRESS takes an index and .value, as in EMAIL_ADDRESS_1.value; the EMAIL.* keys
	 * above it are complete.
	 */
	public static final String PROP_EMAIL_ADDRESS = "EMAIL_ADDRESS_";
	public static final String PROP_EMAIL_ADDRESS_VALUE = ".value";
	public static final String PROP_MPOS_ALLOW = "MPOS.allow";
	/**
	 * The ALTERATIONS fragments nest several levels: ALTERATIONS, .EVENT_, an index, .ITEM_, an
	 * index and .dept concatenate to ALTERATIONS.EVENT_1.ITEM_2.dept, and appending .TASK_CODE_
	 * with a further index extends the chain. .GROUP_ and .TASK_ take an index the same way before
	 * their own fields.
	 */
	public static final String PROP_ALTERATIONS = "ALTERATIONS";
	public static final String PROP_ALTERATIONS_EVENT = ".EVENT_";
	public static final String PROP_ALTERATIONS_EVENT_ID = ".id";
	public static final String PROP_ALTERATIONS_EVENT_DESC = ".desc";
	public static final String PROP_ALTERATIONS_EVENT_START_DATE = ".start_date";
	public static final String PROP_ALTERATIONS_EVENT_END_DATE = ".end_date";
	public static final String PROP_ALTERATIONS_EVENT_ITEM = ".ITEM_";
	/**
	 * .dept and .desc recur among the event, item, group and task fields with identical values, so
	 * the constant chosen does not change the key; only the path built in front of it does.
	 */
	public static final String PROP_ALTERATIONS_EVENT_ITEM_DEPT = ".dept";
	public static final String PROP_ALTERATIONS_EVENT_ITEM_CLASS = ".class";
	public static final String PROP_ALTERATIONS_EVENT_ITEM_TASK_CODE = ".TASK_CODE_";
	public static final String PROP_ALTERATIONS_GROUP = ".GROUP_";
	public static final String PROP_ALTERATIONS_DEPT = ".dept";
	public static final String PROP_ALTERATIONS_MERCH_CODE = ".merch_code";
	public static final String PROP_ALTERATIONS_GROUP_CODE = ".group_code";
	public static final String PROP_ALTERATIONS_GROUP_NEW_CLASS = ".new_class";
	public static final String PROP_ALTERATIONS_GROUP_USED_CLASS = ".used_class";
	public static final String PROP_ALTERATIONS_GROUP_DESCRIPTION = ".desc";
	public static final String PROP_ALTERATIONS_GROUP_FREE_THRESH = ".free_thresh";
	public static final String PROP_ALTERATIONS_TASK = ".TASK_";
	public static final String PROP_ALTERATIONS_TASK_GROUP = ".group";
	public static final String PROP_ALTERATIONS_TASK_CODE = ".code";
	public static final String PROP_ALTERATIONS_TASK_ELIGIBILITY = ".eligibility";
	public static final String PROP_ALTERATIONS_TASK_DESCRIPTION = ".desc";
	public static final String PROP_ALTERATIONS_TASK_PRICE = ".price";
	public static final String PROP_ALTERATIONS_TASK_MOST_COMMON = ".most_common";
	/**
	 * These fragments have no index slot of their own, so joined straight to PROP_ALTERATIONS they
	 * give keys such as ALTERATIONS.express_fee; .free_vendor_ ends in an underscore and takes a
	 * further suffix.
	 */
	public static final String PROP_ALTERATIONS_DEFAULT_DAYS = ".default_days";
	public static final String PROP_ALTERATIONS_DEFAULT_DAYS_SALE = ".default_days_sale";
	public static final String PROP_ALTERATIONS_EXPRESS_DAYS = ".express_days";
	public static final String PROP_ALTERATIONS_EXPRESS_DAYS_SALE = ".express_days_sale";
	public static final String PROP_ALTERATIONS_EXPRESS_FEE = ".express_fee";
	public static final String PROP_ALTERATIONS_EXPRESS_FEE_SALE = ".express_fee_sale";
	public static final String PROP_ALTERATIONS_EXPRESS_CLASS = ".express_class";
	public static final String PROP_ALTERATIONS_MULTI_GROUP_THRESHOLD = ".multi_group_threshold";
	public static final String PROP_ALTERATIONS_TASK_CODE_DEPT = ".task_code_dept";
	public static final String PROP_ALTERATIONS_PROMPT_FITTINGS = ".prompt_fittings";
	public static final String PROP_ALTERATIONS_ALLOW_CUSTOMER_OWNED = ".allow_customer_owned";
	public static final String PROP_ALTERATIONS_SERVICER = ".servicer";
	public static final String PROP_ALTERATIONS_FREE_VENDOR = ".free_vendor_";
	public static final String PROP_ALTERATIONS_ALLOW = ".allow";
	/**
	 * CUST_INFO_PROTECTION.inactivity_timer is a complete key; like every value here it is
	 * returned as text.
	 */
	public static final String PROP_CUST_INFO_PROTECTION_INACTIVITY = "CUST_INFO_PROTECTION.inactivity_timer";
	
	//use this, and init() is not called in the class instantiation
	public SmartParameters(boolean objOnly) {
	}
	
	/**
	 * Default constructor
	 */
	public SmartParameters(){
		// The fetch runs synchronously inside the constructor, so construction waits on the
		// connection and the full read; because init catches every Exception, construction still
		// completes when the fetch fails, with zram left null.
		init();
	}
	
	/**
	 * Returns the live table, not a copy, so changes a caller makes to it are seen by isProperty,
	 * getProperty and count; null when nothing is loaded.
	 */
	public Properties getZRAM() {
		return zram;
	}
	
	/**
	 * Replaces the table with the given reference without any check; null returns the object to
	 * the unloaded state in which count reports -1. This is how an instance made with the boolean
	 * constructor gets its table.
	 */
	public void setZRAM(Properties z) {
		zram = z;
	}
	  
	/**
	  * Check to see if a property contains in the zram
	  * @param key
	  * @return true if zram exists and the property exists. false otherwise 
	  */
	public boolean isProperty(String key){
		// containsKey checks only the table's own entries, not a Properties defaults list, so a
		// key present only in defaults counts as absent here. With a table loaded, a null key
		// makes Hashtable throw NullPointerException; with no table, the null check returns false
		// first.
		return (zram != null && zram.containsKey(key));
	}

	/**
	  * Retrieves the value for the given property name
	  * @param key
	  * @return the value for the given property. empty string if property does not exist
	  */
	public String getProperty(String key){
		// Going through isProperty makes a missing key and an unloaded table both yield the empty
		// string instead of null. A key whose stored value is empty also yields the empty string,
		// so only isProperty tells those cases apart; a key mapped to a non-String value passes
		// isProperty, yet Properties.getProperty returns null for it.
		return (isProperty(key) ? zram.getProperty(key): "");
	}
	
	/**
	 * returns the number of items in the zram
	 * @returns the number of items in the zram, -1 if no zram is loaded
	 */
	public int count(){
		// The -1 separates no table from a loaded but empty one, which reports 0; size counts only
		// the table's own entries, not any defaults.
		return ( zram != null ? zram.size() : -1);
	}
	
	/**
	 * The steps run in a fixed order, connect, read all bytes, decompress, check the serialization
	 * header, deserialize through the class filter, cast, and a failure at any step skips the
	 * rest, is logged, and leaves zram as it was.
	 */
	private void init(){
		MLogger logger = MLogger.createLogger(MLogger.class);
		
		try {

			// Opening and connecting have their own try, so a failure there is logged on its own;
			// connection then stays null, and the getInputStream call below throws
			// NullPointerException, which passes the inner IOException catch and is logged by the
			// outer one.
			URL url = new URL("http://localhost/pos/bowndi/SmartParameters?zram");
			URLConnection connection = null;
			try{
				connection = url.openConnection();
				connection.connect();
			} catch (IOException e){
				logger.error("IO Error opening connection", e);
			}
			try{
				// The body is read completely into memory before decompression starts; an empty
				// body makes the GZIPInputStream constructor hit end of stream with an
				// EOFException, and a body that is not gzip data fails with a ZipException, both
				// caught by the IOException handler below.
				byte[] rawData = readFromURLStream(connection.getInputStream());
				GZIPInputStream zipIn = new GZIPInputStream(new ByteArrayInputStream(rawData));
				// The ObjectInputStream constructor reads the serialization stream header at once,
				// so decompressed data without it throws StreamCorruptedException here, before
				// readObject runs.
				ObjectInputStream objIn = createPropertiesInputStream(zipIn);
				// readObject returns the first object in the stream; if that is a Hashtable rather
				// than a Properties, the cast throws ClassCastException, which skips the
				// IOException catch and reaches the outer catch, and zram keeps its previous value
				// because the assignment never happens.
				zram = (Properties) objIn.readObject();
				logger.info("Streamed zram successfully.");
			} catch(IOException e){
				// Catches read errors, gzip errors and InvalidClassException from the whitelist.
				// ClassNotFoundException and runtime exceptions fall through to the outer catch.
				logger.error("IO Error creating buffered read", e);
			}
		}catch(Exception ex){
			// Catches what the inner block lets through, such as MalformedURLException from the
			// URL constructor, ClassNotFoundException from readObject and runtime exceptions;
			// Errors are not caught and propagate out of the constructor.
			logger.error("Unable to stream the ZRAM data.", ex);
		}
	}

	/**
	 * Returns an ObjectInputStream whose resolveClass admits only three class names. Properties
	 * extends Hashtable, so its serialized form names both classes, and String covers keys and
	 * values written as Strings; any other name found in the stream, including classes inside a
	 * table's entries, raises InvalidClassException before the default resolution runs.
	 */
	private static ObjectInputStream createPropertiesInputStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// The check compares exact binary names, so subclasses of the three admitted
				// classes are refused, and so are arrays of them, whose names start with a
				// bracket.
				String name = desc.getName();
				if (!"java.util.Properties".equals(name)
						&& !"java.util.Hashtable".equals(name)
						&& !"java.lang.String".equals(name)) {
					throw new InvalidClassException(name, "Unexpected class in ZRAM stream");
				}
				// Only a name that passed the check reaches the default resolution, which loads
				// the class.
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Drains the stream into a byte array and closes it. A failed read is thrown to the caller.
	 */
	private byte[] readFromURLStream(InputStream is) throws IOException{
		// Collects the body in a growable buffer; a 10,000-byte body might arrive as reads of
		// 4096, 4096 and 1808 bytes, after which read returns -1. Read sizes vary with the stream,
		// and each write copies only the ret bytes just received.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try{
			int ret = 0;
			// With a 4096-byte buffer, read blocks until it has at least one byte or returns -1 at
			// end of stream, so the test ends the loop only at end of stream.
			while ((ret = is.read(buf)) > 0)
				os.write(buf, 0, ret);
			// The return value is computed before the finally block closes the stream, and
			// toByteArray hands back its own copy of the collected bytes.
			return os.toByteArray();
		}finally{
			// Closing here releases the connection's stream, whether or not the body was fully read.
			is.close();
		}
	}
}
