/*
 * Holds one risk record. It carries text describing the risk and its controls, and numeric codes
 * for type, state, level and evaluation method. It also carries the evaluation inputs and score,
 * plus audit data for creation, examination and return. There is no explicit constructor and no
 * logic, so every int and long starts at 0, every String and Object at null, and each private
 * field has its own getter and setter. Fields and accessors are interleaved rather than grouped,
 * and the evaluation values are typed Object, so checking their runtime type is left to whoever
 * reads them.
 */
package com.cynemex.safeschool.entity;

public class RiskInfo {

        //管控部门
        private String department;

        //主要风险与危害因素
        private String major_name;

        //防范与处置措施
        private String control_measures;

        //应急措施
        private String emergency_measures;

        //自查台帐评估类型
        private int assess_type;

        /**
         * This and the next three ids or codes are long, while sid, school_sid and type_sid are
         * int. Assigning them to int variables needs an explicit narrowing cast, and comparing
         * them with the int ids widens the int side.
         */
        private long major_sid;

        private long danger_source_item;
        public long getDanger_source_item() {
                return danger_source_item;
        }
        public void setDanger_source_item(long danger_source_item) {
                this.danger_source_item = danger_source_item;
        }

        //风险点 1 日常管理  2教学活动, 3校内运动, 4生活服务, 5企业或机关合作, 6校外活动, 7其他
        private long risk_place;
        /**
         * Returns the raw long code. Nothing limits it to the 1–7 codes listed above, and an unset
         * instance returns 0, which is not among them.
         */
        public long getRisk_place() {
                return risk_place;
        }
        public void setRisk_place(long risk_place) {
                this.risk_place = risk_place;
        }


        private long danger_source_level;
        public long getDanger_source_level(){return danger_source_level;}
        public void setDanger_source_level(long danger_source_level){
                this.danger_source_level = danger_source_level;
        }

        /**
         * Display text kept next to the numeric control_level further down. The two are set
         * separately and nothing keeps them in step, so updating one alone leaves them
         * disagreeing.
         */
        private String control_level_name;
        public String getControl_level_name(){
                return control_level_name;
        }
        public void setControl_level_name(String control_level_name){
                this.control_level_name = control_level_name;
        }

        /**
         * Same pairing as above: this text and the int item_type are independent, and either can
         * change without the other.
         */
        private String item_type_name;
        public String getItem_type_name(){return item_type_name;}
        public void setItem_type_name(String item_type_name){
                this.item_type_name = item_type_name;
        }

        /**
         *0 自查台账 1双重预防机制风险
         */
        private int item_type;
        /**
         * An unset instance returns 0, which is also the first code listed above. A record that
         * never received a type therefore reads as that code.
         */
        public int getItem_type() {
                return item_type;
        }
        public void setItem_type(int item_type) {
                this.item_type = item_type;
        }

        /**
         * 0 L积分法风险值评估 1LEC评估
         */
        //风险评估类型 0 风险值积分法  1 风险值LEC评估
        private int evaluate_type;
        /**
         * Defaults to 0, which equals the first method listed in both comments above, so an unset
         * instance looks as if that method was chosen.
         */
        public int getEvaluate_type() {
                return evaluate_type;
        }
        public void setEvaluate_type(int evaluate_type) {
                this.evaluate_type = evaluate_type;
        }

        private int type_sid;
        public int getType_sid() {
                return type_sid;
        }
        public void setType_sid(int type_sid) {
                this.type_sid = type_sid;
        }

        /**
         * 状态1、未审核2、已审核,待分析,3、已分析
         */
        private int state;
        /**
         * Defaults to 0, which is none of the listed states 1–3. A 0 here means the state was
         * never set.
         */
        public int getState() {
                return state;
        }
        public void setState(int state) {
                this.state = state;
        }

        /**
         * Free text, separate from the numeric risk_place code despite the similar name. They
         * differ in type, and nothing links them.
         */
        private String risk_point;
        public String getRisk_point(){
                return risk_point;
        }
        public void setRisk_point(String risk_point){
                this.risk_point = risk_point;
        }

        /**
         * The evaluation inputs and the score are typed Object, so a number, a numeric string or
         * null can all be stored. Check and convert the runtime type before doing any arithmetic
         * on them.
         */
        private Object E;//暴露于风险环境的频繁程度

        private Object L;//事故发生的可能性大小
        private Object S;//发生事故可能造成的后果
        private Object C;//多数危险品的LEC评估法
        private Object score;//	风险评估值

        /**
         * The only date typed Object; every other date here is a String. It cannot be compared
         * with them without first converting it.
         */
        private Object assess_date;

        private String create_date;
        private int create_man;

        /**
         * A String with no format enforced; examine_time below is a separate String, and nothing
         * keeps the two consistent.
         */
        private String examine_date;

        /**
         * The examiner is kept as an int id here and as text in examine_names. The two are set
         * independently.
         */
        private int examine_man;
        public int getExamine_man(){
                return examine_man;
        }
        public void setExamine_man(int examine_man){
                this.examine_man = examine_man;
        }


        //examine_date
        public String getExamine_date(){
                return examine_date;
        }
        public void setExamine_date(String examine_date){
                this.examine_date = examine_date;
        }


        /**
         * An int flag with no meaning assigned in this class; it reads 0 after construction.
         */
        private int delflag;

        private String create_name;

        public String getCreate_name() {
                return create_name;
        }

        public void setCreate_name(String create_name) {
                this.create_name = create_name;
        }
        private String report_date;

        public String getReport_date() {
                return report_date;
        }

        public void setReport_date(String report_date) {
                this.report_date = report_date;
        }

        private int school_sid;

        public int getSchool_sid() {
                return school_sid;
        }

        public void setSchool_sid(int school_sid) {
                this.school_sid = school_sid;
        }

        /**
         * These examination and return fields are plain strings with no enforced format, so any
         * date parsing or validation has to happen in callers.
         */
        private String sources;
        private String examine_names;
        private String examine_time;
        private String back_name;
        private String back_time;
        private String back_opinion;

        /**
         * Declared as int, narrower than the long ids above.
         */
        private int sid;

        private String dangerSourceItemName;
        public String getDangerSourceItemName() {
                return dangerSourceItemName;
        }
        public void setDangerSourceItemName(String dangerSourceItemName) {
                this.dangerSourceItemName = dangerSourceItemName;
        }

        private String riskLevelName;

        public String getRiskLevelName() {
                return riskLevelName;
        }

        public void setRiskLevelName(String riskLevelName) {
                this.riskLevelName = riskLevelName;
        }

        private int risk_level;
        public int getRisk_level() {
                return risk_level;
        }
        public void setRisk_level(int risk_level) {
                this.risk_level = risk_level;
        }

        private int control_level;
        public int getControl_level() {
                return control_level;
        }
        public void setControl_level(int control_level) {
                this.control_level = control_level;
        }

        private String danger_result_info;
        public String getDanger_result_info() {
                return danger_result_info;
        }
        public void setDanger_result_info(String danger_result_info) {
                this.danger_result_info = danger_result_info;
        }

        private String danger_info;
        public String getDanger_info() {
                return danger_info;
        }
        public void setDanger_info(String danger_info) {
                this.danger_info = danger_info;
        }

        public int getSid() {
                return sid;
        }

        public void setSid(int sid) {
                this.sid = sid;
        }

    public long getMajor_sid() {
        return major_sid;
    }

    public void setMajor_sid(long major_sid) {
        this.major_sid = major_sid;
    }
        public String getDepartment() {
                return department;
        }

        public void setDepartment(String department) {
                this.department = department;
        }

        public String getMajor_name() {
                return major_name;
        }

        public void setMajor_name(String major_name) {
                this.major_name = major_name;
        }

        public String getControl_measures() {
                return control_measures;
        }

        public void setControl_measures(String control_measures) {
                this.control_measures = control_measures;
        }

        public String getEmergency_measures() {
                return emergency_measures;
        }

        public void setEmergency_measures(String emergency_measures) {
                this.emergency_measures = emergency_measures;
        }

        public int getAssess_type() {
                return assess_type;
        }

        public void setAssess_type(int assess_type) {
                this.assess_type = assess_type;
        }

        /**
         * Returns whatever object was stored, possibly null, with no conversion.
         */
        public Object getAssess_date() {
                return assess_date;
        }

        public void setAssess_date(Object assess_date) {
                this.assess_date = assess_date;
        }

        public Object getScore() {
                return score;
        }

        public void setScore(Object score) {
                this.score = score;
        }

        /**
         * Single-letter accessors getL/getS/getC/getE are reported by bean introspection as
         * lower-case properties l, s, c and e. A getter-based mapper and a field-based mapper
         * therefore expect different keys for these values.
         */
        public Object getL() {
                return L;
        }

        /**
         * The parameter is lower-case l, so the unqualified L = l assigns the field. Naming the
         * parameter L would make the statement assign the parameter to itself and leave the field
         * unchanged.
         */
        public void setL(Object l) {
                L = l;
        }

        public Object getS() {
                return S;
        }

        public void setS(Object s) {
                S = s;
        }

        public Object getC() {
                return C;
        }

        public void setC(Object c) {
                C = c;
        }

        public Object getE() {
                return E;
        }

        public void setE(Object e) {
                E = e;
        }

        public String getCreate_date() {
                return create_date;
        }

        public void setCreate_date(String create_date) {
                this.create_date = create_date;
        }

        public int getCreate_man() {
                return create_man;
        }

        public void setCreate_man(int create_man) {
                this.create_man = create_man;
        }

        public int getDelflag() {
                return delflag;
        }

        public void setDelflag(int delflag) {
                this.delflag = delflag;
        }


        public String getSources() {
                return sources;
        }

        public void setSources(String sources) {
                this.sources = sources;
        }

        public String getExamine_names() {
                return examine_names;
        }

        public void setExamine_names(String examine_names) {
                this.examine_names = examine_names;
        }

        public String getExamine_time() {
                return examine_time;
        }

        public void setExamine_time(String examine_time) {
                this.examine_time = examine_time;
        }

        public String getBack_name() {
                return back_name;
        }

        public void setBack_name(String back_name) {
                this.back_name = back_name;
        }

        public String getBack_time() {
                return back_time;
        }

        public void setBack_time(String back_time) {
                this.back_time = back_time;
        }

        public String getBack_opinion() {
                return back_opinion;
        }

        public void setBack_opinion(String back_opinion) {
                this.back_opinion = back_opinion;
        }
}
