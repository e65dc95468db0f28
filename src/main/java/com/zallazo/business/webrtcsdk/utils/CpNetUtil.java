package com.zallazo.business.webrtcsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.zallazo.business.webrtcsdk.constant.CpNetEnum;

import java.util.List;

/**
 * 手机网络类型及所在基站信息
 */
public class CpNetUtil {
    private static final CpNetUtil INSTANCE = new CpNetUtil();

    public static CpNetUtil getInstance() {
        return INSTANCE;
    }

    public CpNetEnum getMobileNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return CpNetEnum.TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return CpNetEnum.TYPE_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return CpNetEnum.TYPE_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GSM:
                return CpNetEnum.TYPE_2G_GSM;
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return CpNetEnum.TYPE_2G_CDMA;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return CpNetEnum.TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return CpNetEnum.TYPE_3G_WCDMA;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return CpNetEnum.TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return CpNetEnum.TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return CpNetEnum.TYPE_5G;
            default:
                return CpNetEnum.TYPE_OTHER;
        }
    }

    /**
     * The serving cell as {lac, cid, cell type (a CpNetEnum value), psc}; cell type "NONE" when there is no
     * registered GSM, WCDMA, LTE or NR cell or the location permission is missing.
     */
    public String[] getLacAndCid(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            for (CellInfo cell : cells == null ? java.util.Collections.<CellInfo>emptyList() : cells) {
                if (!cell.isRegistered()) {
                    continue;
                }
                if (cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    return cellInfo(id.getTac(), id.getCi(), CpNetEnum.TYPE_4G, id.getPci());
                } else if (cell instanceof CellInfoNr) {
                    CellIdentityNr id = (CellIdentityNr) cell.getCellIdentity();
                    return cellInfo(id.getTac(), id.getNci(), CpNetEnum.TYPE_5G, id.getPci());
                } else if (cell instanceof CellInfoWcdma) {
                    CellIdentityWcdma id = ((CellInfoWcdma) cell).getCellIdentity();
                    return cellInfo(id.getLac(), id.getCid(), CpNetEnum.TYPE_3G_WCDMA, id.getPsc());
                } else if (cell instanceof CellInfoGsm) {
                    CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                    return cellInfo(id.getLac(), id.getCid(), CpNetEnum.TYPE_2G_GSM, id.getBsic());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return cellInfo(0, 0, CpNetEnum.TYPE_NONE, 0);
    }

    private String[] cellInfo(int lac, long cid, CpNetEnum type, int psc) {
        return new String[]{String.valueOf(lac), String.valueOf(cid), type.getValue(), String.valueOf(psc)};
    }
}
