/*
 * Holds one multiple-choice question with its text, right answer and four choices, and registers a
 * subject's questions in QuizCollectionPorikkha's shared static lists.
 */
package com.elmerex.childlearning;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionModulePorikkha {
    private String question;
    private ArrayList<String> answers = new ArrayList<>();
    private String rightAnswer;


    /**
     * Only the first four answers are kept; passing fewer than four throws
     * ArrayIndexOutOfBoundsException.
     */
    public QuestionModulePorikkha(String question, String rightAnswer, String... answers) {
        this.question = question;
        this.rightAnswer = rightAnswer;
        this.answers.add(answers[0]);
        this.answers.add(answers[1]);
        this.answers.add(answers[2]);
        this.answers.add(answers[3]);
        Log.d("allModuleStringRes","QuestionModule: "+question+rightAnswer+answers);
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Returns the internal list itself, so caller changes alter this question.
     */
    public List<String> getAnswers() {
        return answers;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    // Registers a subject's questions in the question bank and its name in the subject list
    public static void createQuestionsForSubject(String subjectName, List<QuestionModulePorikkha> questions) {
        // The copy isolates the bank from later changes to the caller's list, and its ArrayList
        // type makes the cast below valid. The bank entry and the subject map are appended in the
        // same call, so they occupy matching indexes.
        List<QuestionModulePorikkha> subjectQuestions = new ArrayList<>(questions);
        QuizCollectionPorikkha.questionBank.add((ArrayList<QuestionModulePorikkha>) subjectQuestions);
        HashMap<String, String> subject = new HashMap<>();
        subject.put("subjectName",subjectName);

        QuizCollectionPorikkha.subjectList.add(subject);
    }

}
