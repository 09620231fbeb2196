/*
 * Entry point for the student server calls. Each public method stores one ApiUrls endpoint on the
 * caller's ResultCallback, builds the matching task with that callback and its own arguments,
 * starts it with execute() and returns the started task. The url lives on the callback rather than
 * on the task, and each shown task reaches the network only through callback.getRequestExecutor().
 * One shared instance comes from getInstance and is handed to every task as its api reference.
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.AddressInfo;
import com.fentevio.gt.qhstudent.entity.AliPayInfo;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.CityInfo;
import com.fentevio.gt.qhstudent.entity.CollectInfo;
import com.fentevio.gt.qhstudent.entity.QhAdsInfo;
import com.fentevio.gt.qhstudent.entity.QhInstrument;
import com.fentevio.gt.qhstudent.entity.QhRechargePresent;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;
import com.fentevio.gt.qhstudent.entity.VersionInfo;
import com.fentevio.gt.qhstudent.net.CallbackTask;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import java.util.List;

public class StudentApi {

	/**
	 * Holds the shared instance, which stays null until the first getInstance call.
	 */
	private static StudentApi instance = null;

	private StudentApi() {
	}

	/**
	 * Creates the instance on the first call when the field is null, then returns the stored
	 * object.
	 */
	public static StudentApi getInstance() {
		if (instance == null)
			instance = new StudentApi();
		return instance;
	}

    /**
     * money is sent as the "recharge" field and arrivalamount as "arrivalamount". The task result
     * is the QhRechargeRecord parsed from the reply.
     */
    public CallbackTask<Void, Void, QhRechargeRecord> requestRechargeRecord(ApplicationData appData,
            int money, int arrivalamount, ResultCallback<Void, Void, QhRechargeRecord> rc) {
        // Each method sets the url before building and starting its task, so the callback already
        // carries the endpoint when the task runs.
        rc.setUrl(ApiUrls.rechargeMoneyUrl);
        CallbackTask<Void, Void, QhRechargeRecord> task = new RechargeRecordTask(this, rc, appData, money, arrivalamount);
        task.execute();
        return task;
    }

    public CallbackTask<Void, Void, VersionInfo> requestVersionInfo(ApplicationData appData,
            int versionCode, ResultCallback<Void, Void, VersionInfo> rc) {
        rc.setUrl(ApiUrls.checkForUpdateUrl);
        // VersionCheckTask takes versionCode before appData, the reverse of this method's
        // parameter order.
        CallbackTask<Void, Void, VersionInfo> task = new VersionCheckTask(this, rc, versionCode, appData);
        task.execute();
        return task;
    }

    public CallbackTask<Void, Void, Void> setDefaultAddress(ApplicationData appData,
            long studentId, long addressId, ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.setDefaultAddressUrl);
        // Only appData and addressId reach DefaultAddressTask.
        CallbackTask<Void, Void, Void> task = new DefaultAddressTask(this, rc, appData, addressId);
        task.execute();
        return task;
    }

	public CallbackTask<Void, Void, QhStudentInfo> requestStudentInfo(ApplicationData appData,
			long studentId, ResultCallback<Void, Void, QhStudentInfo> rc) {
        rc.setUrl(ApiUrls.studentInfoUrl);
		// StudentInfoTask sends this studentId under the key "id", rather than reading the id from
		// appData.
		CallbackTask<Void, Void, QhStudentInfo> task = new StudentInfoTask(this, rc, studentId, appData);
		task.execute();
		return task;
	}

	public CallbackTask<Void, Void, QhStudentInfo> modifyStudentInfo(ApplicationData appData,
			long studentId, String name, ResultCallback<Void, Void, QhStudentInfo> rc) {
        rc.setUrl(ApiUrls.modifyInfoUrl);
		// The new name is handed to ModifyStudentInfoTask along with studentId, and the task
		// result is a QhStudentInfo.
		CallbackTask<Void, Void, QhStudentInfo> task = new ModifyStudentInfoTask(this, rc, studentId, name, appData);
		task.execute();
		return task;
	}

    public CallbackTask<Void, Void, List<CityInfo>> requestCityList(ApplicationData appData,
            ResultCallback<Void, Void, List<CityInfo>> rc) {
        rc.setUrl(ApiUrls.openCitiesUrl);
        CallbackTask<Void, Void, List<CityInfo>> task = new CityListTask(this, rc, appData);
        task.execute();
        return task;
    }

    /**
     * studentTicket may be null for no coupon, in which case PayOrderTask sends couponId 0.
     * walletMoney and money are sent as "walletMoney" and "payMoney". The order number comes from
     * payInfo.
     */
    public CallbackTask<Void, Void, Void> payOrder(ApplicationData appData, AliPayInfo payInfo,
            QhStudentTicket studentTicket, double walletMoney, double money,
            ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.orderSaveUrl);
        CallbackTask<Void, Void, Void> task = new PayOrderTask(this, rc, payInfo,
                studentTicket, appData, walletMoney, money);
        task.execute();
        return task;
    }

    public CallbackTask<Void, Void, Void> createAddress(ApplicationData appData,
            String address, ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.addCommonAddressUrl);
        CallbackTask<Void, Void, Void> task = new CreateAddressTask(this, rc, appData, address);
        task.execute();
		return task;
	}

	public CallbackTask<Void, Void, QhStudentInfo> login(ApplicationData appData,
			String phone, String password, ResultCallback<Void, Void, QhStudentInfo> rc) {
        rc.setUrl(ApiUrls.loginUrl);
		// The phone argument becomes the task's first credential, followed by password. The task
		// result is a QhStudentInfo.
		CallbackTask<Void, Void, QhStudentInfo> task = new LoginTask(this, rc, phone, password, appData);
		task.execute();
		return task;
	}

	public CallbackTask<Void, Void, Void> register(ApplicationData appData,
			String phone, String code, String password, ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.registerUrl);
		// This method takes phone, code, password, but RegisterTask takes mobile, password, mcode,
		// so password and code swap places here. Passing them in this method's order would send
		// the code as the password.
		CallbackTask<Void, Void, Void> task = new RegisterTask(
                this, rc, phone, password, code, appData);
		task.execute();
		return task;
	}

	public CallbackTask<Void, Void, List<CollectInfo>> requestCollectList(ApplicationData appData,
			long studentId, ResultCallback<Void, Void, List<CollectInfo>> rc) {
        rc.setUrl(ApiUrls.collectUrl);
		// The collect list is fetched by a CurriculumListTask whose result type is
		// List<CollectInfo>.
		CallbackTask<Void, Void, List<CollectInfo>> task = new CurriculumListTask(this, rc, studentId, appData);
		task.execute();
		return task;
	}

	public CallbackTask<Void, Void, Void> editAddress(ApplicationData appData,
            long addressId, String address, ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.updateCommonAddressUrl);
		// EditAddressTask takes addressId and address before appData.
		CallbackTask<Void, Void, Void> task = new EditAddressTask(this, rc,
                addressId, address, appData);
		task.execute();
		return task;
	}

	public CallbackTask<Void, Void, List<QhInstrument>> requestInstrumentList(ApplicationData appData,
									ResultCallback<Void, Void, List<QhInstrument>> rc) {
		rc.setUrl(ApiUrls.instrumentListUrl);
		CallbackTask<Void, Void, List<QhInstrument>> task = new InstrumentListTask(this, rc, appData);
		task.execute();
		return task;
    }

	public CallbackTask<Void, Void, QhStudentTicket> addStudentTicket(ApplicationData appData,
								String ticketCode, ResultCallback<Void, Void, QhStudentTicket> rc) {
		rc.setUrl(ApiUrls.addTicketUrl);
		// ticketCode follows appData in the StudentTicketTask constructor. The task result is the
		// added QhStudentTicket.
		CallbackTask<Void, Void, QhStudentTicket> task = new StudentTicketTask(this, rc, appData, ticketCode);
		task.execute();
		return task;
	}

	public CallbackTask<Void, Void, Void> sendVerificationCode(ApplicationData appData,
                                                            String phone, String type,
                                                         ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.getCodeUrl);
		// The type string travels with the phone to SendSmsTask, followed by appData.
		CallbackTask<Void, Void, Void> task = new SendSmsTask(this, rc, phone, type, appData);
		task.execute();
		return task;
    }

	public CallbackTask<Void, Void, Void> resetPassword(ApplicationData appData,
                                                           String phone, String code,
                                                        String newPass, ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.findPasswordUrl);
		// This method takes phone, code, newPass, but ResetPasswordTask takes mobile, newPassword,
		// mcode, so newPass is passed before code.
		CallbackTask<Void, Void, Void> task = new ResetPasswordTask(this, rc, phone, newPass, code, appData);
		task.execute();
		return task;
    }

    public CallbackTask<Void, Void, List<AddressInfo>> requestAddressList(ApplicationData appData,
            long studentId, ResultCallback<Void, Void, List<AddressInfo>> rc) {
        rc.setUrl(ApiUrls.commonAddressUrl);
        // studentId is passed explicitly to AddressListTask, before appData.
        CallbackTask<Void, Void, List<AddressInfo>> task = new AddressListTask(this, rc, studentId, appData);
        task.execute();
        return task;
    }

    public CallbackTask<Void, Void, List<QhStudentTicket>> requestTicketList(ApplicationData appData,
            ResultCallback<Void, Void, List<QhStudentTicket>> rc) {
        rc.setUrl(ApiUrls.getTicketUrl);
        // Takes no student id; only appData reaches StudentTicketListTask.
        CallbackTask<Void, Void, List<QhStudentTicket>> task = new StudentTicketListTask(this, rc, appData);
        task.execute();
        return task;
    }

    public CallbackTask<Void, Void, Void> deleteAddress(ApplicationData appData,
										long addressId, ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.delCommonAddressUrl);
        // DeleteAddressTask takes addressId before appData.
        CallbackTask<Void, Void, Void> task = new DeleteAddressTask(this, rc, addressId, appData);
        task.execute();
        return task;
    }

    public CallbackTask<Void, Void, List<QhRechargeRecord>> requestRechargeRecordList(ApplicationData appData,
                                ResultCallback<Void, Void, List<QhRechargeRecord>> rc) {
        rc.setUrl(ApiUrls.rechargeListUrl);
        // Takes no student id; only appData reaches RechargeRecordListTask.
        CallbackTask<Void, Void, List<QhRechargeRecord>> task = new RechargeRecordListTask(this, rc, appData);
        task.execute();
        return task;
    }

	public CallbackTask<Void, Void, List<QhAdsInfo>> requestAdsList(ApplicationData appData,
	                    long cityId, ResultCallback<Void, Void, List<QhAdsInfo>> rc) {
		rc.setUrl(ApiUrls.adsListUrl);
		// cityId is passed to AdsListTask before appData.
		CallbackTask<Void, Void, List<QhAdsInfo>> task = new AdsListTask(this, rc, cityId, appData);
		task.execute();
		return task;
    }

    public CallbackTask<Void, Void, List<QhRechargePresent>> requestRechargePresentList(ApplicationData appData,
                        ResultCallback<Void, Void, List<QhRechargePresent>> rc) {
        rc.setUrl(ApiUrls.rechargeTypeUrl);
        // No student id parameter is needed, because RechargePresentListTask reads studentId from
        // the student stored in appData.
        CallbackTask<Void, Void, List<QhRechargePresent>> task = new RechargePresentListTask(this, rc, appData);
        task.execute();
        return task;
    }

    public CallbackTask<Void, Void, Void> removeCollect(ApplicationData appData, long curriculumId,
                                    ResultCallback<Void, Void, Void> rc) {
        rc.setUrl(ApiUrls.cancelCollectUrl);
        // RemoveCollectTask takes appData before curriculumId, the reverse of the address tasks'
        // order.
        CallbackTask<Void, Void, Void> task = new RemoveCollectTask(this, rc, appData, curriculumId);
        task.execute();
        return task;
    }
}
