package com.melralix.server.swing;

/**
 * The fields are package-private and start at 0.0, so a metric that code in this package never
 * sets reads back as zero.
 */
public class SwingGfxFontMetrics
{
    double xHeight;

    double superscriptOffset;

    double subscriptOffset;

    double strikeoutSize;

    double strikeoutOffset;

    double underlineSize;

    double underlineOffset;

    double height;

    double internalLeading;

    double externalLeading;

    double emHeight;

    double emAscent;

    double emDescent;

    double maxHeight;

    double maxAscent;

    double maxDescent;

    double maxAdvance;

    double aveCharWidth;

    double spaceWidth;

    /**
     * Index N of the returned array holds the same field that getMetricN returns, so reordering
     * the assignments or the getters alone makes the two disagree. A new array is built on every
     * call.
     */
    public double[] toArray()
    {
        // The length 19 covers the nineteen fields at indices 0 to 18. Adding a field means
        // growing this size and adding a matching getter.
        double[] metrics=new double[19];
        metrics[0]=xHeight;
        metrics[1]=superscriptOffset;
        metrics[2]=subscriptOffset;
        metrics[3]=strikeoutSize;
        metrics[4]=strikeoutOffset;
        metrics[5]=underlineSize;
        metrics[6]=underlineOffset;
        metrics[7]=height;
        metrics[8]=internalLeading;
        metrics[9]=externalLeading;
        metrics[10]=emHeight;
        metrics[11]=emAscent;
        metrics[12]=emDescent;
        metrics[13]=maxHeight;
        metrics[14]=maxAscent;
        metrics[15]=maxDescent;
        metrics[16]=maxAdvance;
        metrics[17]=aveCharWidth;
        metrics[18]=spaceWidth;
        return metrics;
    }

    /**
     * The getters are numbered by their index in toArray, not named after their fields.
     */
    public double getMetric0()
    {
        return xHeight;
    }

    public double getMetric1()
    {
        return superscriptOffset;
    }

    public double getMetric2()
    {
        return subscriptOffset;
    }

    public double getMetric3()
    {
        return strikeoutSize;
    }

    public double getMetric4()
    {
        return strikeoutOffset;
    }

    public double getMetric5()
    {
        return underlineSize;
    }

    public double getMetric6()
    {
        return underlineOffset;
    }

    public double getMetric7()
    {
        return height;
    }

    public double getMetric8()
    {
        return internalLeading;
    }

    public double getMetric9()
    {
        return externalLeading;
    }

    public double getMetric10()
    {
        return emHeight;
    }

    public double getMetric11()
    {
        return emAscent;
    }

    public double getMetric12()
    {
        return emDescent;
    }

    public double getMetric13()
    {
        return maxHeight;
    }

    public double getMetric14()
    {
        return maxAscent;
    }

    public double getMetric15()
    {
        return maxDescent;
    }

    public double getMetric16()
    {
        return maxAdvance;
    }

    public double getMetric17()
    {
        return aveCharWidth;
    }

    public double getMetric18()
    {
        return spaceWidth;
    }
}
