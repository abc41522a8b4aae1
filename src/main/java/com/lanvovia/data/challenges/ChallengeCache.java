/*
 * Contract for a challenge store that is read as a whole list, merged with one or many challenges,
 * or emptied.
 */
package com.lanvovia.data.challenges;

import com.lanvovia.domain.challenge.Challenge;

import java.util.List;

@Deprecated
public interface ChallengeCache {
    List<Challenge>  getChallenges();
    void update(List<Challenge> challenges);
    void update(Challenge challenge);
    void clear();
}
