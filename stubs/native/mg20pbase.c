/* Stand-in for the phone-bill pay SDK's libmg20pbase (com.zendarel.sdk.api.MiguSdk loads it before
 * reaching its implementation class by reflection). The SDK declares no native method, so the
 * library only has to load. */
typedef int mg20pbase_loaded;
