package com.melralix.server.applet2.js.reflection;

import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.ToStringBuilder;

class MatchScore implements Comparable
{
    private final int conversions;
    
    private final int widenings;
    
    private final int boxings;
    
    private final int unmatchable;
    
    private MatchScore(int conversions, int widenings, int boxings, int unmatchable)
    {
        this.conversions = conversions;
        this.widenings = widenings;
        this.boxings = boxings;
        this.unmatchable = unmatchable;
    }
    
    public boolean isUnmatchable()
    {
        return unmatchable != 0;
    }
    
    public MatchScore plus(MatchScore other)
    {
        return new MatchScore(
            conversions + other.conversions, 
            widenings + other.widenings, 
            boxings + other.boxings, 
            this.unmatchable + other.unmatchable);
    }
    
    public static MatchScore sum(MatchScore[] scores)
    {
        int conversions = 0;
        int widenings = 0;
        int boxings = 0;
        int unmatchable = 0;
        for (int i = 0; i < scores.length; i++)
        {
            conversions += scores[i].conversions;
            widenings += scores[i].widenings;
            boxings += scores[i].boxings;
            unmatchable += scores[i].unmatchable;
        }
        return new MatchScore(conversions, widenings, boxings, unmatchable);
    }
    
    public int compareTo(Object o)
    {
        return compareWith((MatchScore) o);
    }

    // Lower is better: boxings weigh most, then widenings, then conversions
    private int compareWith(MatchScore other)
    {
        if (this.isUnmatchable() && other.isUnmatchable()) return 0;
        if (this.isUnmatchable()) return 1;
        if (other.isUnmatchable()) return -1;
        
        int cmp;
        
        cmp = this.boxings - other.boxings;
        if (cmp != 0) return cmp;
        
        cmp = this.widenings - other.widenings;
        if (cmp != 0) return cmp;
        
        cmp = this.conversions - other.conversions;
        return cmp;
    }
    
    public boolean equals(Object o)
    {
        if (this.getClass() == o.getClass())
        {
            return compareTo(o) == 0;
        }
        
        return false;
    }
    
    public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(isUnmatchable());
        if (isUnmatchable()) return builder.toHashCode();
        builder.append(boxings);
        builder.append(widenings);
        builder.append(conversions);
        return builder.toHashCode();
    }
    
    public String toString()
    {
        return new ToStringBuilder(this)
            .append(conversions, decode(""))
            .append(widenings, decode(""))
            .append(boxings, decode(""))
            .append(unmatchable, decode(""))
            .build();
    }

    public static MatchScore zero()
    {
        return MatchScore.of(0);
    }
    
    public static MatchScore one()
    {
        return MatchScore.of(1);
    }

    public static MatchScore of(int conversions)
    {
        return new MatchScore(conversions, 0, 0, 0);
    }
    
    public static MatchScore widening()
    {
        return new MatchScore(0, 1, 0, 0);
    }
    
    public static MatchScore boxing()
    {
        return new MatchScore(0, 0, 1, 0);
    }
    
    public static MatchScore unmatchableScore()
    {
        return new MatchScore(0, 0, 0, 1);
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 103; break;
                case 1: key = 12; break;
                case 2: key = 63; break;
                case 3: key = 48; break;
                default: key = 106; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
