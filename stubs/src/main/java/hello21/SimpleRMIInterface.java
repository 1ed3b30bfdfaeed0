// Stand-in for the monitoring agent's RMI interface (hello21): the 17 methods mautil calls.
package hello21;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SimpleRMIInterface extends Remote {
  int setData(int platform, int index, int dataInt, String dataString, long dataLong, int bufferIndex) throws RemoteException;
  int setDataIntExt(int platform, int index, int dataInt, int dataExt, long dataLong, int bufferIndex) throws RemoteException;
  int setUPSInfoData(int platform, int index, int dataInt, String dataString, long dataLong,
      int portIndex, int upsIndex, int subIndex, int bufferIndex) throws RemoteException;
  long getDataLong(int platform, int index, int bufferIndex) throws RemoteException;
  int getDataInt(int platform, int index, int arrayIndex, int bufferIndex) throws RemoteException;
  String getDataString(int platform, int index, int arrayIndex, int bufferIndex) throws RemoteException;
  String getDataStringExt(int platform, int index, int arrayIndex, int bufferIndex, int ext) throws RemoteException;
  int getDataIntExt(int platform, int index, int arrayIndex, int bufferIndex, int ext) throws RemoteException;
  int getUPSInfoInt(int platform, int index, int portIndex, int upsIndex, int arrayIndex, int bufferIndex) throws RemoteException;
  long getUPSInfoLong(int platform, int index, int portIndex, int upsIndex, int bufferIndex) throws RemoteException;
  String getUPSInfoString(int platform, int index, int portIndex, int upsIndex, int arrayIndex, int bufferIndex) throws RemoteException;
  int InitMemoryWithoutCFG(int platform) throws RemoteException;
  int ReadCFG(int platform) throws RemoteException;
  int WriteCFG(int platform) throws RemoteException;
  int InitMemoryWithCFG(int platform) throws RemoteException;
  int EventLogRecord(int platform, int eventId, String text, String port, String ups, String faultCode, int module) throws RemoteException;
  int RMIServerExit(int platform) throws RemoteException;
}
