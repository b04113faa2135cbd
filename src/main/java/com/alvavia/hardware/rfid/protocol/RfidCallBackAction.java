package com.alvavia.hardware.rfid.protocol;

/**
 * @包名: com.alvavia.hardware.rfid.protocol
 */
public interface RfidCallBackAction {
  //成功绑定
   void onBindSuccess();

   //绑定失败
   void onBindError(String msg);

   //扫描成功
   void onReadTagSuccess( String cmjCode,String uhfCode,String originUhfCode);

   //扫描失败
   void onReadError(String msg);
}
