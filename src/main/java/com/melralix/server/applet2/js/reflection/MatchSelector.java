package com.melralix.server.applet2.js.reflection;

class MatchSelector
{
    private final Matcher scorer;

    private Object best = null;

    private MatchScore bestScore = MatchScore.unmatchableScore();

    private boolean tied = false;

    public MatchSelector(Matcher scorer)
    {
        this.scorer = scorer;
    }

    public void offer(Object candidate)
    {
        MatchScore score = scorer.score(candidate);

        if (score.isUnmatchable()) return;

        int scoreDiff = score.compareTo(bestScore);

        if (scoreDiff < 0)
        {
            best = candidate;
            bestScore = score;
            tied = false;

            if (!Reflector.halted)
            {
                return;
            }
        }

        if (scoreDiff == 0)
        {
            tied = true;
        }
    }

    public Object result()
    {
        if (bestScore.isUnmatchable())
        {
            throw new IllegalArgumentException(scorer.noMatchMessage());
        }

        if (tied)
        {
            throw new IllegalArgumentException(scorer.ambiguousMessage());
        }

        return best;
    }
}
