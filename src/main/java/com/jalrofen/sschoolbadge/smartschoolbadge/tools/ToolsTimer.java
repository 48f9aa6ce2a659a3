/*
 * Static helpers that read the device clock through Calendar, Date, android.text.format.Time and
 * SimpleDateFormat, and format it into strings of several layouts. They also parse "yyyy-MM-dd
 * HH:mm:ss" strings back into day numbers and seconds, and convert between dp and px using the
 * display density. The private dayNumber turns the first ten characters of such a string into days
 * since 1970-01-01 in UTC, and the difference, page, interval and "time ago" methods build on it.
 * The bitmap helpers decode a file at reduced size in two passes and save a bitmap as JPEG. No
 * state is kept between calls: each method makes its own formatter or calendar, so calls may come
 * in any order.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds only static methods and no fields, so it is used without creating instances.
 */
public class ToolsTimer {
    //根据手机的分辨率从 px(像素) 的单位 转成为 dp
    public static float px2dip(Context context, float pxValue) {
        // Starts at 0 so that a failure to read the density returns 0 rather than dividing by it.
        float scale = 0;
        try {
            // Any exception while reading the density, such as a null context, ends in a return of
            // 0.
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {

            return 0;
        }
        // The added 0.5f stays in the float result: at density 2.0, 100 px gives 50.5, which a
        // caller casting to int turns into 50.
        return (pxValue / scale + 0.5f);
    }
    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static float dip2px(Context context, float dpValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {

            return 0;
        }
        // At density 3.0, 10 dp gives 30.5. Only a cast to int by the caller completes the
        // rounding.
        return (dpValue * scale + 0.5f);
    }
    public static long GetrefFormatoNwDate() {
        // Wall-clock milliseconds since the epoch, which IsDateC subtracts from its argument.
        long c = System.currentTimeMillis();
        return  c ;
    }

    /**
     * 获取当前日期，格式yyyy-MM-dd
     */
    public static String getTodayDate() {
        // Time.setToNow fills year, month and monthDay for the default time zone, and month counts
        // from 0.
        Time time = new Time();
        time.setToNow();

        // The 0-based month is shifted by one and then padded, so index 2 becomes "03".
        String month = (time.month + 1) + "";
        if (month.length() < 2) {
            month = "0" + month;
        }

        String monthDay = time.monthDay + "";
        if (monthDay.length() < 2) {
            monthDay = "0" + monthDay;
        }

        String today = time.year + "-" + month + "-" + monthDay;
        return today;

    }

    public static String getCurrentTime() {

        // In SimpleDateFormat, "s" means seconds, so the trailing "sss" repeats the seconds padded
        // to three digits, giving "... 12:30:05 005".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss sss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;

    }

    public static String getCTime() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;

    }

    //取得时间
    public static long getToCTime(String Ctime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Keeps the current moment as a fallback: if parsing fails, the stack trace is printed and
        // the current time in milliseconds is returned.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(Ctime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    //取得当天的日期
    public static String geToDay() {
        // Produces the same "yyyy-MM-dd" text as getTodayDate, but through SimpleDateFormat.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    // 默认的格式化输出
    public static String formatString(Date date) {
        SimpleDateFormat formatter;
        // Eight digits with no separators, so the resulting strings sort in date order.
        formatter = new SimpleDateFormat("yyyyMMdd");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Returns 1 unless both the width and the height exceed the request. Example: a 4000x3000
     * image with a 1000x800 request gives widthRatio 4.0, so the result is 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        // If only one side exceeds the request, the image is decoded at full size.
        if (width > reqWidth && height > reqHeight) {

            // Calculate ratio of width to requested width
            final float widthRatio = (float) width / (float) reqWidth;

            // Only the width ratio decides the inSampleSize value
            inSampleSize = (int) Math.max(Math.round(widthRatio),
                    Math.round(widthRatio));
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(String picfpath,
                                                         int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        File pic = new File(picfpath);
        // A missing file returns null before BitmapFactory is touched.
        if (!pic.exists()) {
            return null;

        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, which
        // calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picfpath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode
        options.inJustDecodeBounds = false;
        // This second pass allocates the pixels, using the sample size, so it must follow the
        // bounds pass.
        Bitmap bitmap = BitmapFactory.decodeFile(picfpath, options);
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 50 to Path and returns what compress reports. A missing
     * directory makes the FileOutputStream throw and the method return false. Other exceptions,
     * such as a null bitmap, are printed and also give false.
     */
    public static boolean saveBitmapToSDCard(Bitmap bitmap, String Path) {
        boolean result = false;
        try {
            FileOutputStream out = new FileOutputStream(Path);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        } catch (FileNotFoundException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

//日期，小时，分钟，秒
    public static long GetFormatoDay(long LastDate) {
        long LastMinute = LastDate / 1000;
        LastMinute = LastMinute / (24 * 3600);
        if (LastMinute <= 0) {
            LastMinute = 0;
        }
        return LastMinute;
    }

    public static long GetFormatohour(long LastDate) {
        long LastMinute = LastDate / 1000;
        // Keeps only the seconds left over after whole days: 90,000 % 86,400 is 3,600, which gives
        // 1 hour. A negative span gives a negative result, because Java's % keeps the sign.
        LastMinute = LastMinute % (24 * 3600);
        LastMinute = LastMinute / 3600;

        return LastMinute;
    }

    public static long GetFormatoMin(long LastDate) {
        long LastMinute = LastDate / 1000;
        // Minutes within the current hour. For example, 3,723,000 ms is 3,723 s, 3,723 % 3,600 is
        // 123, and 123 / 60 gives 2.
        LastMinute = LastMinute % 3600;
        LastMinute = LastMinute / 60;
        return LastMinute;
    }

    public static int getYear()
    {

        Calendar cd = Calendar.getInstance();
        return cd.get(Calendar.YEAR);
    }
    public static String getYearStr()
    {

        Calendar cd = Calendar.getInstance();
        // The current year with the character 年 appended.
        return   cd.get(Calendar.YEAR)+"年";
    }
    // 毫秒时间戳转成时间字符串
    public static String getTime(String timer) {
        // The string must hold decimal milliseconds; anything else throws NumberFormatException.
        long longdate = Long.parseLong(timer);
        Date date = new Date();
        date.setTime(longdate);
        // Prints the Date's default toString to stdout before formatting it.
        System.out.println(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String a = format.format(date);

        return a;
    }

    public static String getTime(long lDT) {
        long longdate = lDT;
        Date date = new Date();
        date.setTime(longdate);
        System.out.println(date);
        // Formats in the default time zone, the same layout as the String overload.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String a = format.format(date);

        return a;
    }


    public static String getMonth_Day()
    {

        String WeekStr = "";
        String DateStr = "";
        Calendar cd = Calendar.getInstance();
        // Month and day are left unpadded, giving text such as "3/7 " followed by a weekday label.
        int day = cd.get(Calendar.DATE);
        int month = cd.get(Calendar.MONTH) + 1;
        int year = cd.get(Calendar.YEAR);
        int week = cd.get(Calendar.DAY_OF_WEEK);
        int today = cd.get(Calendar.DATE);
        int dayOfYear = cd.get(Calendar.DAY_OF_YEAR);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value picks a Chinese
        // weekday label.
        if (week == 1)
        {
            WeekStr = "周日";
        }
        else if (week == 2)
        {
            WeekStr = "周一";
        }
        else if (week == 3)
        {
            WeekStr = "周二";
        }
        else if (week == 4)
        {
            WeekStr = "周三";
        }
        else if (week == 5)
        {
            WeekStr = "周四";
        }
        else if (week == 6)
        {
            WeekStr = "周五";
        }
        else if (week == 7)
        {
            WeekStr = "周六";
        }

        DateStr = month + "/" + day + " " + WeekStr;
        return DateStr;
    }

    public static int getDay()
    {

        Calendar cd = Calendar.getInstance();
        return cd.get(Calendar.DATE);
    }
    public static int getDay(int iMon)
    {

        Calendar cd = Calendar.getInstance();
        // A negative iMon moves back by days. Adding across a month end rolls the month over: on
        // the 30th of a 31-day month, +2 gives 1.
        cd.add(Calendar.DATE,iMon);
        return cd.get(Calendar.DATE);
    }

    public static String  getMon(int iMon)
    {

        String MonthStr = "";


        Calendar cd = Calendar.getInstance();
        cd.add(Calendar.DATE,iMon);
        int day = cd.get(Calendar.DATE);
        int month = cd.get(Calendar.MONTH) + 1;

        // The month of the shifted date, padded to two digits with a trailing hyphen, such as
        // "03-".
        if(month<10)
            MonthStr = "0" + month + "-";
        else
            MonthStr = month + "-";

        return MonthStr;
    }
    public static String  getMon_Day(int iMon)
    {

        String MonthStr = "";
        Calendar cd = Calendar.getInstance();
        cd.add(Calendar.DATE,iMon);
        int day = cd.get(Calendar.DATE);
        int month = cd.get(Calendar.MONTH) + 1;

        // Builds "MM-dd" for the date shifted by iMon days, padding each part to two digits.
        if(month<10)
            MonthStr = "0" + month + "-";
        else
            MonthStr = month + "-";
        if(day<10)
            MonthStr += "0" + day;
        else
            MonthStr += day ;

        return MonthStr;
    }

    public static String  getYea_Mon_Day(int iMon)
    {

        String MonthStr = "";
        Calendar cd = Calendar.getInstance();
        cd.add(Calendar.DATE,iMon);
        int day = cd.get(Calendar.DATE);
        int month = cd.get(Calendar.MONTH) + 1;
        int year = cd.get(Calendar.YEAR);

        // Builds "yyyy-MM-dd" for the shifted date; with iMon 0 it matches geToDay.
        if(month<10)
            MonthStr = year+ "-" + "0" + month + "-";
        else
            MonthStr = year+ "-" + month + "-";
        if(day<10)
            MonthStr += "0" + day;
        else
            MonthStr += day ;

        return MonthStr;
    }

    public static String getMon_Day()
    {

        String MonthStr = "";
        Calendar cd = Calendar.getInstance();
        int day = cd.get(Calendar.DATE);
        int month = cd.get(Calendar.MONTH) + 1;

        // The month stays unpadded while the day is padded, so the result looks like 3月07日.
        MonthStr = month + "月";
        if(day<10)
            MonthStr  += "0" + day+"日";
        else
            MonthStr += day+"日" ;

        return MonthStr;
    }
    public static int getWeek()
    {

        Calendar cd = Calendar.getInstance();
        int week = cd.get(Calendar.DAY_OF_WEEK);


        // Re-maps DAY_OF_WEEK so that Monday is 0 and Sunday is 6.
        if (week == 1)
        {
            return 6;// 周日
        }
        else if (week == 2)
        {
            return  0;// 周一
        }
        else if (week == 3)
        {
            return  1;// 周二
        }
        else if (week == 4)
        {
            return  2; // 周三
        }
        else if (week == 5)
        {
            return  3;// 周四
        }
        else if (week == 6)
        {
            return  4;// 周五
        }
        else if (week == 7)
        {
            return  5;// 周六
        }
        // Reached only if DAY_OF_WEEK falls outside 1..7.
        return 0;
    }

    public static String getTime4(){
        // The 24-hour clock as hours and minutes only.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String time = format.format(new Date());

        return time;
    }

    public static String NowTimer()
    {
        SimpleDateFormat x = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=x.format(new java.util.Date());
        return time;
    }

    public static String NowTimer2()
    {
        // Hyphens stand in for the colons between the time fields.
        SimpleDateFormat x = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String time=x.format(new java.util.Date());
        return  time;
    }

    public static String NowTimer1()
    {
        // Month and day are both padded here, unlike getMon_Day.
        SimpleDateFormat x = new SimpleDateFormat("MM月dd日");
        String time=x.format(new java.util.Date());
        return time;
    }

    public static boolean OsTime(String osTime)
    {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        // Returns true whenever osTime parses as a long; a non-numeric string throws
        // NumberFormatException instead.
        curDate.setTime(Long.parseLong(osTime));

        return true;
    }



    public static int getWeekOfDate() {

        int[] weekDaysCode = {7, 1, 2, 3, 4, 5, 6};
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Subtracting one maps Sunday to 0, which the table turns into 7, so the result runs from
        // Monday 1 to Sunday 7.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDaysCode[w];
    }

    private static int dayNumber(String s) {
        // A UTC calendar avoids daylight-saving shifts, so each day is exactly 86,400,000 ms long.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields, so the set date falls at UTC midnight and the division
        // below is exact.
        c.clear();
        // Reads digits only at offsets 0-3, 5-6 and 8-9, and the characters at 4 and 7 are not
        // checked. The month is converted to the calendar's 0-based form.
        c.set(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(5, 7)) - 1, Integer.parseInt(s.substring(8, 10)));
        // Days since the epoch: the epoch day itself gives 0 and the next day gives 1.
        return (int) (c.getTimeInMillis() / (24L * 3600 * 1000));
    }
    public static int getYea_Mon_Day(String text2,String text,String tou,String aa,String bt)
    {
        // Returns bt minus text in calendar days; text2, tou
        // and aa are not read. Both strings need at least 10 characters with digits at offsets
        // 0-3, 5-6 and 8-9, or substring/parseInt throws.
        return dayNumber(bt)
              - dayNumber(text)
    ;
    }

    public static int getYea_Mon_Day(String text,String text2)
    {

        // Same calendar-day difference as the five-argument overload, here text
        // minus text2, then % 7. Java's % keeps the sign of the left side, so a text earlier than
        // text2 can give -6..-1.
        return (dayNumber(text)
                - dayNumber(text2)) % 7;
    }

    public static int getPage(String text,String text2)
    {

        // Integer division by 7 of the same day difference. Example: 2024-03-15 minus
        // 2024-03-01 is 14, 14 / 7 = 2, so page 2 is returned.
        int itemp = (dayNumber(text)
                - dayNumber(text2)) / 7;
        // Any difference under 7 days, including a negative one, becomes page 1, and the result is
        // capped at 4. A 30-day gap gives 30 / 7 = 4.
        if(itemp<=0)  itemp = 1;
        if (itemp < 4)
        {
            return itemp;
        }
        else
        {
            return 4;
        }

    }

    //比较小时开始最后
    public static boolean IsInDateH(String sT,String eT)
    {

        // These year, month and day values are only printed to stdout; the comparison at the end
        // uses dayNumber.
        int fYear = Integer.parseInt(sT.substring(0, 4));
        int fMon = Integer.parseInt(sT.substring(5, 7));
        int fDay = Integer.parseInt(sT.substring(8, 10));
        System.out.println(fYear + "---" + fMon + "----" + fDay);
        int eYear = Integer.parseInt(eT.substring(0, 4));
        int eMon = Integer.parseInt(eT.substring(5, 7));
        int eDay = Integer.parseInt(eT.substring(8, 10));
        System.out.println(eYear + "---" + eMon + "----" + eDay);

        // Reads the hour at offsets 11-12 and the minute at 14-15, so both strings need at least
        // 16 characters.
        int hour1 = Integer.parseInt(sT.substring(11, 13));
        int min1 = Integer.parseInt(sT.substring(14, 16));
        System.out.println(hour1 + "---" + min1 + "----");


        // Returns true only when sT is strictly earlier than eT to the minute; equal minutes give
        // false.
        int hour2 = Integer.parseInt(eT.substring(11, 13));

        // Both sides become seconds from calendar day numbers, computed as long. Seconds are
        // ignored.
        return ((long) dayNumber(sT)*24*3600+(min1*60+hour1*60*60)) < ((long) dayNumber(eT)*24*3600+(Integer.parseInt(eT.substring(14, 16))*60+hour2*60*60));

    }
    public static boolean IsInDate(String sT,String eT)
    {
        boolean isInDate = false;

        // The current time is formatted so that its hour and minute sit at the same fixed offsets
        // used below.
        String d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());


        int hour1 = Integer.parseInt(d.substring(11, 13));
        int min1 = Integer.parseInt(d.substring(14, 16));
        int ss1 = Integer.parseInt(d.substring(17, 19));

        // sT and eT are "HH:mm" strings on the same day, with the hour at 0-1 and the minute at
        // 3-4.
        int hourS = Integer.parseInt(sT.substring(0, 2));
        int minS = Integer.parseInt(sT.substring(3, 5));

        int hourE = Integer.parseInt(eT.substring(0, 2));
        int minE = Integer.parseInt(eT.substring(3, 5));


        // The range is inclusive at both ends. With 08:30-17:00, 08:45 matches the second branch.
        // 17:01 falls through every branch and gives false. A range whose start hour is after its
        // end hour, crossing midnight, never matches this outer check.
        if ((hour1 >= hourS && hour1 <= hourE))
        {
            if (hour1>hourS && hour1 < hourE)
            {

                isInDate = true;
            }
            else if (hour1 == hourS && min1>=minS && (hour1 < hourE || min1 <= minE))
            {
                isInDate = true;
            }
            else if (hour1 == hourS && min1== minS)
            {
                isInDate = true;
            }
            else if (hour1 > hourS && hour1 == hourE && min1 <= minE)
            {
                isInDate = true;
            }
            else if (hour1 >= hourS && hour1 == hourE && min1 == minE)
            {
                isInDate = true;
            }
            else
            {
                isInDate = false;
            }
        }
        else
        {
            isInDate = false;
        }


        return isInDate;
    }

    //比较一个时间段：0 已过期，1 在范围内
    public static int IsDateSE(String sT,String eT)
    {

        String d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());


        // The year, month and day fields are parsed but not compared; dayNumber supplies the date
        // comparison.
        int sYear = Integer.parseInt(sT.substring(0, 4));
        int sMon = Integer.parseInt(sT.substring(5, 7));
        int sDay = Integer.parseInt(sT.substring(8, 10));

        int sHour = Integer.parseInt(sT.substring(11, 13));
        int sMin = Integer.parseInt(sT.substring(14, 16));
        int sSS = Integer.parseInt(sT.substring(17, 19));

        // Seconds since midnight, so 08:30:15 becomes 30,615.
        sSS = sHour*60*60 + sMin*60+ sSS;

        int sDate = dayNumber(sT);


        int iYear = Integer.parseInt(d.substring(0, 4));
        int iMon = Integer.parseInt(d.substring(5, 7));
        int iDay = Integer.parseInt(d.substring(8, 10));


        int iHour = Integer.parseInt(d.substring(11, 13));
        int iMin = Integer.parseInt(d.substring(14, 16));
        int iSS = Integer.parseInt(d.substring(17, 19));

        iSS = iHour*60*60 + iMin*60+ iSS;

        int iDate = dayNumber(d);


        int eYear = Integer.parseInt(eT.substring(0, 4));
        int eMon = Integer.parseInt(eT.substring(5, 7));
        int eDay = Integer.parseInt(eT.substring(8, 10));

        int eHour = Integer.parseInt(eT.substring(11, 13));
        int eMin = Integer.parseInt(eT.substring(14, 16));
        int eSS = Integer.parseInt(eT.substring(17, 19));

        eSS = eHour*60*60 + eMin*60+ eSS;

        int eDate = dayNumber(eT);

        // The dates are compared as calendar day numbers, and the times of day
        // as seconds since midnight. 0 means the current time is outside [sT, eT], 1 means it is
        // inside. Both strings need the full "yyyy-MM-dd HH:mm:ss" layout.
        if ( iDate < sDate)  //当前时间早于开始时间
        {
            return 0 ;
        }

        //与开始时间同一天
        if ( iDate == sDate  )
        {
            // When the current day is the start day and the end lies on a later day, only the
            // start time of day has to be reached.
            if( iDate < eDate) //当前时间早于结束时间
            {
                if(iSS< sSS)
                   return 0;
                else if(iSS< sSS)
                {
                    return 0;
                }
                else
                {
                   return 1;
                }
            }
            else if (iDate > eDate)
            {
               return 0; //结束时间比当前时间早
            }
            else   //与 结束时间一天
            {
               // When start, current and end fall on the same day, the current time must lie
               // between the start and end times, both inclusive.
               if(iSS< sSS)
               {
                   return 0;
               }
               else if(iSS<= eSS) //当前时间不晚于结束时间
               {
                   return 1;
               }
               else
               {
                  return 0;
               }
            }
        }
        else if (iDate > sDate)
        {
            // On any day strictly between the start and end days, the time of day does not matter.
            if(iDate< eDate)
            {
                return 1; //当前时间早于结束时间
            }
            else if(iDate== eDate)
            {
                 if(iSS<= eSS)
                   return 1;
                 else
                    return 0;
            }
            else
            {
              return 0;
            }
        }
        else
        {
            return 0;
        }

    }


    public static boolean IsDateC(long sT)
    {

        // sT is a millisecond timestamp; a value in the future gives a negative span and false.
        long span = GetrefFormatoNwDate() -sT;


        // Both branches return true, so the result is true exactly when at least 60,000 ms have
        // passed.
        if (span > 30*60*1000)//超过 30 分钟要重新授权
        {
           return true;
        }
        else if (span >= 60*1000)//超过 1 分钟要重新授权
        {
            return true;
        }
        else
        {

            return false;
        }
    }

    // 是否超时过期
    public static boolean IsDate(String sT)
    {
        // Only the 19-character "yyyy-MM-dd HH:mm:ss" layout is accepted. Any other length is
        // logged and treated as not expired.
        if (sT.length() != 19)
        {
           ToolsLog.LogE("IsDate","时间格式不对" + sT);
           return false;
        }

        String d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        int iYear = Integer.parseInt(d.substring(0, 4));
        int iMon = Integer.parseInt(d.substring(5, 7));
        int iDay = Integer.parseInt(d.substring(8, 10));


        int iHour = Integer.parseInt(d.substring(11, 13));
        int iMin = Integer.parseInt(d.substring(14, 16));
        int iSS = Integer.parseInt(d.substring(17, 19));


        int seconds = 24*3600;
        // An approximate count in seconds, built from 365-day years, 30-day months and the day of
        // the month, plus the time of day.
        int iDate = (iYear*365+iMon*30+iDay)*seconds + (iHour*60*60+iMin*60+iSS);

        ToolsLog.LogE("当前时间", iDate+"--"+iYear+"--"+iMon+"--"+iDay+"--"+iHour+"--"+iMin+"--"+ iSS);

        int sYear = Integer.parseInt(sT.substring(0, 4));
        int sMon = Integer.parseInt(sT.substring(5, 7));
        int sDay = Integer.parseInt(sT.substring(8, 10));


        int sHour = Integer.parseInt(sT.substring(11, 13));
        int sMin = Integer.parseInt(sT.substring(14, 16));
        int sSS = Integer.parseInt(sT.substring(17, 19));


        int sDate = (sYear*365+sMon*30+sDay)*seconds + (sHour*60*60+sMin*60+sSS);

        ToolsLog.LogE("开始时间", sDate+"--"+sYear+"--"+sMon+"--"+sDay+"--"+sHour+"--"+sMin+"--"+ sSS);



        int sub = iDate-sDate; //间隔时间

        ToolsLog.LogE("间隔时间", sub+"-----");
        // seconds / 6 is 14,400 s, which is 4 hours. A stamp more than 4 hours away in either
        // direction, past or future, counts as expired.
        if (sub > seconds/6 || sub < -seconds/6)//超过 240 分钟要重新授权
        {

            return true;
        }
        else
        {
            return false;
        }
    }
    // 是否超时过期
    public static boolean IsDateS(String sT)
    {

        if (sT.length() !=19)
        {
            ToolsLog.LogE("IsDate","时间格式不对" + sT);
            return false;
        }

        String d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        int iYear = Integer.parseInt(d.substring(0, 4));
        int iMon = Integer.parseInt(d.substring(5, 7));
        int iDay = Integer.parseInt(d.substring(8, 10));


        int iHour = Integer.parseInt(d.substring(11, 13));
        int iMin = Integer.parseInt(d.substring(14, 16));
        int iSS = Integer.parseInt(d.substring(17, 19));


        int seconds = 24*3600;
        int iDate = (iYear*365+iMon*30+iDay)*seconds + (iHour*60*60+iMin*60+iSS);
        ToolsLog.LogE("当前时间", iDate+"--"+iYear+"--"+iMon+"--"+iDay+"--"+iHour+"--"+iMin+"--"+ iSS);

        int sYear = Integer.parseInt(sT.substring(0, 4));
        int sMon = Integer.parseInt(sT.substring(5, 7));
        int sDay = Integer.parseInt(sT.substring(8, 10));


        int sHour = Integer.parseInt(sT.substring(11, 13));
        int sMin = Integer.parseInt(sT.substring(14, 16));
        int sSS = Integer.parseInt(sT.substring(17, 19));


        int sDate = (sYear*365+sMon*30+sDay)*seconds + (sHour*60*60+sMin*60+sSS);

        ToolsLog.LogE("开始时间", sDate+"--"+sYear+"--"+sMon+"--"+sDay+"--"+sHour+"--"+sMin+"--"+ sSS);



        int sub = iDate-sDate; //间隔时间

        ToolsLog.LogE("间隔时间", sub+"-----");
        // Only the past direction is tested here, so a stamp in the future is never reported as
        // expired.
        if (sub > seconds/6)//超过 240 分钟要重新授权
        {




                return true;
        }
        else
        {
             return false;
        }
    }


    //取得距今的时间描述
    public static String getYea_Mon_Day_M(String text)
    {

        // A string longer than 19 characters returns "0分钟" at once. One shorter than 19 throws
        // when its seconds are read at offsets 17-18.
        if (text.length() > 19)
        {
            return "0分钟";
        }
        String d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        int cHour = Integer.parseInt(d.substring(11, 13));
        int cMin = Integer.parseInt(d.substring(14, 16));
        int cSS = Integer.parseInt(d.substring(17, 19));

        // The elapsed time in seconds, from calendar day numbers. The day difference is multiplied
        // by 86400 inside int, so a span of roughly 68 years or more wraps around.
        Integer iSum = (dayNumber(d) - dayNumber(text)) * 24*60*60
        +(cHour*60*60+cMin*60+cSS - (Integer.parseInt(text.substring(11, 13))*60*60+Integer.parseInt(text.substring(14, 16))*60+Integer.parseInt(text.substring(17, 19))));



        // Integer division truncates toward zero, so spans from -59 to 59 seconds become 0 and
        // give "刚刚".
        iSum /= 60;

        if (iSum <= 0)
        {
            return "刚刚";
        }
        else if (iSum > 0 && iSum < 10)
        {
            return iSum + " 分钟前";
        }
        else if (iSum >= 10 && iSum < 15)
        {
            return "15 分钟前";
        }
        else if (iSum >= 15 && iSum < 30)
        {
            return "30 分钟前";
        }
        else if (iSum >= 30 && iSum < 45)
        {
            return "45 分钟前";
        }
        else if (iSum >= 45 && iSum < 60)
        {
            return "1 小时前";
        }
        else if (iSum >= 60 && iSum < 24 * 60)
        {
            // Whole hours, truncated: 150 minutes gives "2 小时前".
            iSum /= 60;
            return iSum + " 小时前";
        }
        else if (iSum == 24 * 60)
        {
            return "1 天前";
        }
        else if (iSum > 24 * 60)
        {
            // Whole days, truncated: 3,000 minutes is 50 hours, which gives "2 天前".
            iSum /= 60;
            iSum /= 24;
            return iSum + " 天前";
        }
        else
        {
            // The conditions above cover every int value, so no value reaches this branch.
            return iSum+" 分钟前";
        }
    }





}
