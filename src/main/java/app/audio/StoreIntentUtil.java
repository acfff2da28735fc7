/*
 * Builds intents that show a product or a web page, choosing between an explicit intent to the
 * APP_PACKAGE app and a market details link based on PackageUtils checks.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreIntentUtil{
		
	private static final String APP_PACKAGE = "com.skt.skaf.A000Z00040";
	
	public static Intent openBlogIntent(){
		return new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/"));
	}
	
	public static Intent getCollabIntent(Context context, String productId, String asset){
		// The explicit intent is built only when hasCurrentInstaller returns false and APP_PACKAGE
		// is installed; it carries the bytes of "PRODUCT_VIEW/<productId>/0", while the other
		// branch uses asset as the market id.
		if(!PackageUtils.hasCurrentInstaller(context) && PackageUtils.isInstalledPackage(context, APP_PACKAGE)){
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName(APP_PACKAGE, APP_PACKAGE+".A000Z00040");
			intent.setAction("COLLAB_ACTION");
			intent.putExtra("com.skt.skaf.COL.URI",("PRODUCT_VIEW/"+productId+"/0").getBytes());
			intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			return intent;
		}else{
			Uri uri = Uri.parse("market://details?id=" + asset);
			return new Intent(Intent.ACTION_VIEW, uri);
		}
	}
	
	public static boolean isKoreanLocale(Context context){
		// Checks the language of the resources' configuration rather than the default locale.
		if(context.getResources().getConfiguration().locale.getLanguage().equals("ko")){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isAppInstalled(Context context){
		return PackageUtils.isInstalledPackage(context, APP_PACKAGE) ? true:false;
	}
	
}
