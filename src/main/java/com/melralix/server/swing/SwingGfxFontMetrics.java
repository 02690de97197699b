package com.melralix.server.swing;

import com.melralix.server.MozillaBrowserCanvas;

public class SwingGfxFontMetrics
{
    double metric0;

    double metric1;

    double metric2;

    double metric3;

    double metric4;

    double metric5;

    double metric6;

    double metric7;

    double metric8;

    double metric9;

    double metric10;

    double metric11;

    double metric12;

    double metric13;

    double metric14;

    double metric15;

    double metric16;

    double metric17;

    double metric18;

    public double[] toArray()
    {
        boolean abortFlag=SwingWindow.abortFlag;
        double[] metrics=new double[19];
        metrics[0]=metric0;
        metrics[1]=metric1;
        metrics[2]=metric2;
        metrics[3]=metric3;
        metrics[4]=metric4;
        metrics[5]=metric5;
        metrics[6]=metric6;
        metrics[7]=metric7;
        metrics[8]=metric8;
        metrics[9]=metric9;
        metrics[10]=metric10;
        metrics[11]=metric11;
        metrics[12]=metric12;
        metrics[13]=metric13;
        metrics[14]=metric14;
        metrics[15]=metric15;
        metrics[16]=metric16;
        metrics[17]=metric17;
        metrics[18]=metric18;
        if(abortFlag)
        {
            MozillaBrowserCanvas.dialogOpenCount++;
        }
        return metrics;
    }

    public double getMetric0()
    {
        return metric0;
    }

    public double getMetric1()
    {
        return metric1;
    }

    public double getMetric2()
    {
        return metric2;
    }

    public double getMetric3()
    {
        return metric3;
    }

    public double getMetric4()
    {
        return metric4;
    }

    public double getMetric5()
    {
        return metric5;
    }

    public double getMetric6()
    {
        return metric6;
    }

    public double getMetric7()
    {
        return metric7;
    }

    public double getMetric8()
    {
        return metric8;
    }

    public double getMetric9()
    {
        return metric9;
    }

    public double getMetric10()
    {
        return metric10;
    }

    public double getMetric11()
    {
        return metric11;
    }

    public double getMetric12()
    {
        return metric12;
    }

    public double getMetric13()
    {
        return metric13;
    }

    public double getMetric14()
    {
        return metric14;
    }

    public double getMetric15()
    {
        return metric15;
    }

    public double getMetric16()
    {
        return metric16;
    }

    public double getMetric17()
    {
        return metric17;
    }

    public double getMetric18()
    {
        return metric18;
    }
}
