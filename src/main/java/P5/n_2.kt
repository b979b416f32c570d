package P5

interface n_2
