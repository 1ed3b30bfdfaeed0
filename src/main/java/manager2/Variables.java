/*
 * Keeps the program's shared readings and display state as public static fields, so every class in
 * the package reads and writes a single copy directly through the class name. Most readings appear
 * as an int field ending in Data beside a String field ending in String, and three-phase values
 * repeat such fields with R, S and T suffixes. Each String starts empty, and each int and long
 * starts at zero, except timeData at 999. The class has no methods, so a Data field and its String
 * partner stay in step only when each writer sets both.
 */
package manager2;

/**
 * Every member is a static field initialized inline, and there is no constructor or method, so
 * loading the class is the only setup it gets.
 */
public class  Variables {
  public static String IdentModel = "";     //初始时显示的UPS品牌；
  public static String IdentModelData = ""; //从IP305读取的UPS类型；

//MAIN CONTROL MODULE

//CountdownTimer
  public static int CountdownTimerData= 0;
  /**
   * CountdownTimerData and CountdownTimerString form a pair separate from timeData and timeString
   * further down; writing one pair leaves the other unchanged.
   */
  public static String CountdownTimerString= "";
  //LastEvent Check LastEvent1、LastEvent2
  public static int LastEvent1Data = 0;
  /**
   * These last-event slots are separate fields from the checkbox copies LastEvent1_1Data and
   * LastEvent2_1Data below, so setting one set does not update the other.
   */
  public static int LastEvent2Data = 0;
  public static String LastEvent1String = "";
  public static String LastEvent2String = "";

  //INPUT MODULE
//InputVoltage 输入电压
  public static String InputVolt = "";
  /**
   * InputVolt and InputFreq are Strings only; the numeric readings are held apart in InputVoltData
   * and InputFreqData.
   */
  public static String InputFreq = ""; //InputFrequency 输入频率；
  public static int InputVoltData = 0;
  public static String InputVoltString = "";
  public static int InputFreqData = 0;
  public static String InputFreqString = "";
  /**
   * Both status fields are plain ints starting at zero; no constants in this class give meaning to
   * their values.
   */
  public static int InputStatusData = 0; //输入错误；
  public static int UPSStatusData = 0; //UPS自检；

  /**
   * Each of the R, S and T groups repeats the single-phase trio of a String, an int and a second
   * String, so a three-phase writer has nine fields to fill.
   */
  public static String InputVoltR =  ""; //三相输入RN
  public static int InputVoltDataR = 0;
  public static String InputVoltStringR = "";
  public static String InputVoltT =  ""; //三相输入TN
  public static int InputVoltDataT = 0;
  public static String InputVoltStringT = "";
  public static String InputVoltS =  ""; //三相输入SN
  public static int InputVoltDataS = 0;
  public static String InputVoltStringS = "";

  /**
   * The line-to-line inputs are held only as Strings, with no int partner, unlike the R, S and T
   * groups above.
   */
  public static String InputVoltRS =  ""; //三相输入RS
  public static String InputVoltST =  ""; //三相输入ST
  public static String InputVoltTR =  ""; //三相输入TR

  //BATTERY MODULE
//BatteryV:电池电压；BatteryTemp:电池内部温度；
//BatteryCF:电池放电计时器；
//BatteryCapacity:电池容量；
  public static String BatteryV = "";
  public static String BatteryTemp = "";
  public static String BatteryCF = "";
  /**
   * BatteryCFData is the int partner of BatteryCF; the other battery readings follow the same Data
   * and String pairing.
   */
  public static int BatteryCFData = 0;
  public static int BatteryVData = 0;
  public static String BatteryVString = "";
  public static int BatteryTempData = 0;
  public static String BatteryTempString = "";
  public static String BatteryCapacity = "";
  public static int  BatteryCapacityPData = 0;
  public static String BatteryCapacityPString = "";

  //OUTPUT MODULE
//OutputVoltage:输出电压；OutputFrequenc:输出频率；OutputStatus

//OutputLoad:输出负载量
  public static int OutputVoltData = 0;
  public static String OutputVoltString = "";
  public static int OutputFreqData = 0;
  public static String OutputFreqString = "";
  public static int OutputStatusData = 0;
  public static String OutputLoad = "";
  public static int  OutputLoadData = 0;
  public static String OutputLoadString = "";
  /**
   * The per-phase output fields use the same R, S and T suffixes as the input block, but each has
   * only an int and one String, with no third String.
   */
  public static int OutputVoltDataR = 0;
  public static String OutputVoltStringR = "";
  public static int OutputVoltDataS = 0;
  public static String OutputVoltStringS = "";
  public static int OutputVoltDataT = 0;
  public static String OutputVoltStringT = "";

  /**
   * OnBattery keeps the same three-field shape, a String, an int and a second String, as the
   * single-phase input voltage.
   */
  public static String OnBattery = "";
  public static int OnBatteryData = 0;
  public static String OnBatteryString = "";

   /**
    * The Strings from here down to AString have no int partner.
    */
   public static String VoltageString = "";
   public static String VoltageStringR = "";
   public static String VoltageStringS = "";
   public static String VoltageStringT = "";

   public static String VoltageStringRS = "";
   public static String VoltageStringST = "";
   public static String VoltageStringTR = "";
   public static String FrequencyString = "";
   public static String MaxVolt = "";
   public static String MinVolt = "";
   public static String LoadString = "";
   public static String CurrentString = "";
   public static String CurrentStringR = "";
   public static String CurrentStringS = "";
   public static String CurrentStringT = "";
  public static String LoadWStringR = "";
  public static String LoadWStringS = "";
  public static String LoadWStringT = "";

  public static String LoadVAStringR = "";
  public static String LoadVAStringS = "";
  public static String LoadVAStringT = "";

   public static String LoadWString = "";
   public static String LoadVAString = "";
   public static String ModelString = "";           //Model in General page 表格中的Model；
   public static String ComPortString = "";
   public static String OutputCapacityString = "";  //Rated Output capacity;
   public static String TemperatureString = "";
   public static String PositiveBUSVolt = "";
   public static String NegativeBUSVolt = "";
   public static String StandardVolt = "";
   public static String CapacityString = "";



   /**
    * Unit strings start empty, so joining a number with one of them gives the bare number, for
    * example 50 plus HzString gives "50", until they are assigned.
    */
   public static String HzString = "";
   public static String PercentString = "";
   public static String KWString = "";
   public static String KVAString = "";
   public static String AString = "";

   /**
    * From here on the fields again come as int Data and DataString pairs, each int at zero and
    * each String empty.
    */
   public static int  MaxVoltData = 0;
   public static String MaxVoltDataString = "";
   public static int  MinVoltData = 0;
   public static String MinVoltDataString = "";

   public static String ComPortDataString = "";
   public static int PositiveBUSVoltData = 0;
   public static String PositiveBUSVoltDataString = "";
   public static int NegativeBUSVoltData = 0;
   public static String NegativeBUSVoltDataString = "";
   public static int CurrentData = 0;
   public static String CurrentDataString = "";

   public static int  CurrentDataR = 0;
   public static String CurrentDataStringR = "";
   public static int  CurrentDataS = 0;
   public static String CurrentDataStringS = "";
   public static int  CurrentDataT = 0;
   public static String CurrentDataStringT = "";

   /**
    * The per-phase load ints drop the Data suffix, so LoadWR pairs with LoadWDataStringR and no
    * field is named LoadWDataR.
    */
   public static int  LoadWR = 0;
   public static String LoadWDataStringR = "";
   public static int  LoadWS = 0;
   public static String LoadWDataStringS = "";
   public static int  LoadWT = 0;
   public static String LoadWDataStringT = "";

   public static int  LoadVAR = 0;
   public static String LoadVADataStringR = "";
   public static int  LoadVAS = 0;
   public static String LoadVADataStringS = "";
   public static int  LoadVAT = 0;
   public static String LoadVADataStringT = "";

   /**
    * The whole-load totals are stored beside the per-phase sets; nothing in this class adds
    * LoadWR, LoadWS and LoadWT into LoadW.
    */
   public static int  LoadW = 0;
   public static String LoadWDataString = "";
   public static int  LoadVA = 0;
   public static String LoadVADataString = "";
   public static int cfgPowerKVA = 0;   //输出功率的数值；
   public static String cfgPowerKVADataString = "";
   public static int  BatteryStandardVoltData = 0;
   public static String BatteryStandardVoltDataString = "";

   /**
    * These second copies are separate from BatteryCapacityPString and OutputLoadString, so
    * assigning either field of a pair leaves the other unchanged.
    */
   public static String BatteryCapacityPString2 = "";
   public static String OutputLoadString2 = "";

   /**
    * The six press flags are ints starting at zero rather than booleans, so nothing in the type
    * limits them to 0 and 1.
    */
   public static int button_acline_press = 0;
   public static int button_battery_press = 0;
   public static int button_ups2_press = 0;
   public static int button_load_press = 0;
   public static int button_output_press = 0;
   public static int button_infosec_press = 0;

//UPS Status
   public static String  UpsStatusString = "";
   /**
    * UpsStatusData is a String, while UPSStatusData in the input block is an int; the two names
    * differ only in letter case, so using one for the other will compile only where the types
    * happen to fit.
    */
   public static String UpsStatusData = "";
  //Checkbox LastEvent Data
   public static int LastEvent1_1Data = 0;
   public static int LastEvent2_1Data = 0;
  //Checkbox LastEvent String
   public static String LastEvent1_1String = "";
   public static String LastEvent2_1String = "";
  //Checkbox LastEvent Time
   public static long LastEvent1_1Time = 0;
   /**
    * These are the only long fields in the class, and each pairs with the Data and String fields
    * of the same checkbox slot above.
    */
   public static long LastEvent2_1Time = 0;
  //Warning 信息
   public static String WarningString = "";
  //Countdown timer 倒计时
   public static String timeString = "";
   /**
    * timeString and timeData form their own pair, apart from CountdownTimerString and
    * CountdownTimerData at the top of the class.
    */
   public static int timeData = 999;
  //iLineType 三相和单相的判别
   public static int iLineType = 0;
   /**
    * The input and output phase types are kept apart from iLineType and from each other; all three
    * are ints starting at zero, and no constants here define their values.
    */
   public static int InputPhaseType = 0;
   public static int OutputPhaseType = 0;

   /**
    * These status ints start at zero and are distinct from the capitalized status fields above,
    * for example batteryStatusData is a different field from anything in the battery block.
    */
   public static int NoModule = 0;
   public static int loadStatusData = 0;
   public static int batteryStatusData = 0;

}
